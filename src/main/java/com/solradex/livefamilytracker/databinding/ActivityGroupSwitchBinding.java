/*
 * Collects the views of the activity_group_switch layout, including a RecyclerView and a
 * PNI_GroupIdView, into final typed fields behind a RelativeLayout root. Both inflate overloads
 * inflate R.layout.activity_group_switch and pass the result to bind. bind performs nine ID
 * lookups in order and stops at the first missing one. The private constructor runs only after all
 * nine views have been found, so a caller holding an instance can use every field without null
 * checks.
 */
package com.solradex.livefamilytracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solradex.livefamilytracker.R;
import com.solradex.livefamilytracker.view.PNI_GroupIdView;

public final class ActivityGroupSwitchBinding implements ViewBinding {
    /**
     * Private root, exposed through getRoot with its RelativeLayout type kept.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final ImageView btnCreateGroup;

    @NonNull
    public final ImageView btnJoin;

    /**
     * The view under group_id_view must be a PNI_GroupIdView or subclass; any other class makes
     * bind throw ClassCastException at the lookup.
     */
    @NonNull
    public final PNI_GroupIdView groupIdView;

    @NonNull
    public final LinearLayout groupLayout;

    @NonNull
    public final LinearLayout joinLayout;

    /**
     * Typed as the androidx RecyclerView, so the layout has to use that class under rv_group for
     * the lookup to assign.
     */
    @NonNull
    public final RecyclerView rvGroup;

    @NonNull
    public final LinearLayout toplayout;

    /**
     * Declared as ImageView; the view found under tv_or must be an ImageView or bind throws
     * ClassCastException.
     */
    @NonNull
    public final ImageView tvOr;

    /**
     * Private: bind is the only caller, after confirming that none of the nine child views is
     * null.
     */
    private ActivityGroupSwitchBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
            @NonNull ImageView btnCreateGroup, @NonNull ImageView btnJoin, @NonNull PNI_GroupIdView groupIdView,
            @NonNull LinearLayout groupLayout, @NonNull LinearLayout joinLayout, @NonNull RecyclerView rvGroup,
            @NonNull LinearLayout toplayout, @NonNull ImageView tvOr) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnCreateGroup = btnCreateGroup;
        this.btnJoin = btnJoin;
        this.groupIdView = groupIdView;
        this.groupLayout = groupLayout;
        this.joinLayout = joinLayout;
        this.rvGroup = rvGroup;
        this.toplayout = toplayout;
        this.tvOr = tvOr;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGroupSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, producing a detached root with no parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGroupSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false so that the inflated root, not the parent, is what bind
        // receives.
        View root = inflater.inflate(R.layout.activity_group_switch, parent, false);
        // Adds the root by hand when asked; a null parent combined with true throws
        // NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGroupSwitchBinding bind(@NonNull View rootView) {
        // Set to each field's name just before its lookup, so a break leaves the name of the first
        // absent view.
        String missingId;
        // A null result breaks out of this labeled block and skips all remaining lookups; only a
        // full pass reaches the return inside it.
        missingId: {
            missingId = "btnBack";
            ImageView btnBack = rootView.findViewById(R.id.btn_back);
            if (btnBack == null) {
                break missingId;
            }

            missingId = "btnCreateGroup";
            ImageView btnCreateGroup = rootView.findViewById(R.id.btn_create_group);
            if (btnCreateGroup == null) {
                break missingId;
            }

            missingId = "btnJoin";
            ImageView btnJoin = rootView.findViewById(R.id.btn_join);
            if (btnJoin == null) {
                break missingId;
            }

            missingId = "groupIdView";
            PNI_GroupIdView groupIdView = rootView.findViewById(R.id.group_id_view);
            if (groupIdView == null) {
                break missingId;
            }

            missingId = "groupLayout";
            LinearLayout groupLayout = rootView.findViewById(R.id.group_layout);
            if (groupLayout == null) {
                break missingId;
            }

            missingId = "joinLayout";
            LinearLayout joinLayout = rootView.findViewById(R.id.join_layout);
            if (joinLayout == null) {
                break missingId;
            }

            missingId = "rvGroup";
            // findViewById searches the whole subtree under rootView, including rootView itself.
            RecyclerView rvGroup = rootView.findViewById(R.id.rv_group);
            if (rvGroup == null) {
                break missingId;
            }

            missingId = "toplayout";
            LinearLayout toplayout = rootView.findViewById(R.id.toplayout);
            if (toplayout == null) {
                break missingId;
            }

            missingId = "tvOr";
            ImageView tvOr = rootView.findViewById(R.id.tv_or);
            if (tvOr == null) {
                break missingId;
            }

            // Casts rootView to RelativeLayout; a different root type throws ClassCastException
            // here.
            return new ActivityGroupSwitchBinding((RelativeLayout) rootView, btnBack, btnCreateGroup, btnJoin,
                    groupIdView, groupLayout, joinLayout, rvGroup, toplayout, tvOr);
        }
        // Example: with rv_group absent, the first six lookups succeed and the message is "Missing
        // required view with ID: rvGroup".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
