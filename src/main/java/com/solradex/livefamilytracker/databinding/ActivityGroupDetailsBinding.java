/*
 * Binds the views of the activity_group_details layout, whose root is a RelativeLayout, to final
 * typed fields. The inflate overloads build the tree and delegate to bind. bind checks that seven
 * children exist, one after another, before it constructs the object. A caller that has already
 * inflated the layout can skip inflate and call bind directly.
 */
package com.solradex.livefamilytracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solradex.livefamilytracker.R;

public final class ActivityGroupDetailsBinding implements ViewBinding {
    /**
     * Private, with getRoot returning it as a RelativeLayout instead of a plain View.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout adViewContainer;

    @NonNull
    public final Button btn;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final ImageView btnShare;

    @NonNull
    public final LinearLayout layoutBox;

    @NonNull
    public final LinearLayout toplayout;

    @NonNull
    public final TextView tvGroupId;

    /**
     * Reachable only through bind, so each argument here has already passed a null check.
     */
    private ActivityGroupDetailsBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adViewContainer,
            @NonNull Button btn, @NonNull ImageView btnBack, @NonNull ImageView btnShare,
            @NonNull LinearLayout layoutBox, @NonNull LinearLayout toplayout, @NonNull TextView tvGroupId) {
        this.rootView = rootView;
        this.adViewContainer = adViewContainer;
        this.btn = btn;
        this.btnBack = btnBack;
        this.btnShare = btnShare;
        this.layoutBox = layoutBox;
        this.toplayout = toplayout;
        this.tvGroupId = tvGroupId;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGroupDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument form with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGroupDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates unattached, so the returned view is the layout's own root and not the
        // parent. The parent, if given, only supplies layout params for that root.
        View root = inflater.inflate(R.layout.activity_group_details, parent, false);
        // attachToParent with a null parent fails at addView with NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGroupDetailsBinding bind(@NonNull View rootView) {
        // Updated before every lookup so that it names the view being searched for when a break
        // happens.
        String missingId;
        // Leaving this labeled block by break is the only path to the throw; a successful pass
        // returns from inside it.
        missingId: {
            missingId = "adViewContainer";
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

            missingId = "btnShare";
            ImageView btnShare = rootView.findViewById(R.id.btn_share);
            if (btnShare == null) {
                break missingId;
            }

            missingId = "layoutBox";
            LinearLayout layoutBox = rootView.findViewById(R.id.layout_box);
            if (layoutBox == null) {
                break missingId;
            }

            missingId = "toplayout";
            LinearLayout toplayout = rootView.findViewById(R.id.toplayout);
            if (toplayout == null) {
                break missingId;
            }

            missingId = "tvGroupId";
            TextView tvGroupId = rootView.findViewById(R.id.tv_group_id);
            if (tvGroupId == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a RelativeLayout.
            return new ActivityGroupDetailsBinding((RelativeLayout) rootView, adViewContainer, btn, btnBack, btnShare,
                    layoutBox, toplayout, tvGroupId);
        }
        // Example: if tv_group_id is missing, the six earlier lookups succeed and the message ends
        // with "tvGroupId".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
