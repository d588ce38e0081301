/*
 * Holds typed references to the views of the activity_group layout so callers avoid repeated
 * lookups. Both inflate overloads build the view tree from R.layout.activity_group and hand it to
 * bind. bind looks up each required child by ID and only then calls the private constructor. bind
 * can also be called directly on a tree that is already inflated. Every reference is final and set
 * once, and getRoot returns the top LinearLayout, for example to pass as an activity's content
 * view.
 */
package com.solradex.livefamilytracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solradex.livefamilytracker.R;
import com.solradex.livefamilytracker.view.PNI_GroupIdView;

public final class ActivityGroupBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which narrows the ViewBinding return type from
     * View to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout adViewContainer;

    @NonNull
    public final Button btn;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final ImageView btnCreateGroup;

    @NonNull
    public final ImageView btnJoin;

    /**
     * Typed as PNI_GroupIdView, so the view under group_id_view must be that class or a subclass.
     * A view of another class makes bind fail with ClassCastException at the assignment, not with
     * the missing-view exception.
     */
    @NonNull
    public final PNI_GroupIdView groupIdView;

    @NonNull
    public final LinearLayout groupLayout;

    @NonNull
    public final LinearLayout joinLayout;

    @NonNull
    public final LinearLayout toplayout;

    /**
     * Private, so instances come only from bind, which has already rejected every null lookup
     * before passing the views in.
     */
    private ActivityGroupBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adViewContainer,
            @NonNull Button btn, @NonNull ImageView btnBack, @NonNull ImageView btnCreateGroup,
            @NonNull ImageView btnJoin, @NonNull PNI_GroupIdView groupIdView, @NonNull LinearLayout groupLayout,
            @NonNull LinearLayout joinLayout, @NonNull LinearLayout toplayout) {
        this.rootView = rootView;
        this.adViewContainer = adViewContainer;
        this.btn = btn;
        this.btnBack = btnBack;
        this.btnCreateGroup = btnCreateGroup;
        this.btnJoin = btnJoin;
        this.groupIdView = groupIdView;
        this.groupLayout = groupLayout;
        this.joinLayout = joinLayout;
        this.toplayout = toplayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a parent and is attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here because with true LayoutInflater returns parent
        // instead of the inflated root, and bind would then search and cast the wrong view.
        // Passing parent still lets the inflater build layout params for the root from the
        // parent's type.
        View root = inflater.inflate(R.layout.activity_group, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true; a null parent here throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGroupBinding bind(@NonNull View rootView) {
        // Holds the field name of the lookup in progress; whatever it holds when the labeled block
        // is left by break becomes the exception message.
        String missingId;
        // Each null check breaks out of this labeled block at the first absent view, so later
        // lookups are skipped. Only when all nine succeed does control reach the return, and the
        // throw below is skipped.
        missingId: {
            missingId = "adViewContainer";
            // findViewById searches rootView itself and its descendants. The order of lookups only
            // decides which name is reported when several views are absent.
            FrameLayout adViewContainer = rootView.findViewById(R.id.ad_view_container);
            if (adViewContainer == null) {
                break missingId;
            }

            missingId = "btn";
            Button btn = rootView.findViewById(R.id.btn);
            if (btn == null) {
                break missingId;
            }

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

            missingId = "toplayout";
            LinearLayout toplayout = rootView.findViewById(R.id.toplayout);
            if (toplayout == null) {
                break missingId;
            }

            // The cast assumes the layout's top element is a LinearLayout; binding a tree with any
            // other root throws ClassCastException here.
            return new ActivityGroupBinding((LinearLayout) rootView, adViewContainer, btn, btnBack, btnCreateGroup,
                    btnJoin, groupIdView, groupLayout, joinLayout, toplayout);
        }
        // Example: if btn_back is absent, adViewContainer and btn succeed, the third check breaks,
        // and the message reads "Missing required view with ID: btnBack", the field name rather
        // than the resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
