/*
 * Binds the activity_main layout to final typed fields: four ImageView controls, a RelativeLayout
 * and a LinearLayout under a RelativeLayout root. Both inflate overloads inflate
 * R.layout.activity_main and delegate to bind. bind checks the six children in order and throws at
 * the first missing one. The private constructor receives only views that bind has already found.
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
import androidx.viewbinding.ViewBinding;

import com.solradex.livefamilytracker.R;

public final class ActivityMainBinding implements ViewBinding {
    /**
     * Private root, exposed by getRoot as a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final ImageView btnGroupDetails;

    @NonNull
    public final ImageView btnProfile;

    @NonNull
    public final ImageView btnShowMembers;

    @NonNull
    public final RelativeLayout profilelayout;

    @NonNull
    public final LinearLayout toplayout;

    /**
     * Reachable only through bind, so each of the six child references passed in is non-null.
     */
    private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
            @NonNull ImageView btnGroupDetails, @NonNull ImageView btnProfile, @NonNull ImageView btnShowMembers,
            @NonNull RelativeLayout profilelayout, @NonNull LinearLayout toplayout) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnGroupDetails = btnGroupDetails;
        this.btnProfile = btnProfile;
        this.btnShowMembers = btnShowMembers;
        this.profilelayout = profilelayout;
        this.toplayout = toplayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to a null parent and false: a detached root without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached so that bind gets the inflated root itself, never the parent.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        // A true flag with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Tracks the field name of the current lookup so that a break can report it.
        String missingId;
        // Breaking out of this labeled block on any null skips the remaining lookups and leads to
        // the throw; a full pass returns inside it.
        missingId: {
            missingId = "btnBack";
            ImageView btnBack = rootView.findViewById(R.id.btn_back);
            if (btnBack == null) {
                break missingId;
            }

            missingId = "btnGroupDetails";
            ImageView btnGroupDetails = rootView.findViewById(R.id.btn_group_details);
            if (btnGroupDetails == null) {
                break missingId;
            }

            missingId = "btnProfile";
            ImageView btnProfile = rootView.findViewById(R.id.btn_profile);
            if (btnProfile == null) {
                break missingId;
            }

            missingId = "btnShowMembers";
            ImageView btnShowMembers = rootView.findViewById(R.id.btn_show_members);
            if (btnShowMembers == null) {
                break missingId;
            }

            missingId = "profilelayout";
            RelativeLayout profilelayout = rootView.findViewById(R.id.profilelayout);
            if (profilelayout == null) {
                break missingId;
            }

            missingId = "toplayout";
            LinearLayout toplayout = rootView.findViewById(R.id.toplayout);
            if (toplayout == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a RelativeLayout.
            return new ActivityMainBinding((RelativeLayout) rootView, btnBack, btnGroupDetails, btnProfile,
                    btnShowMembers, profilelayout, toplayout);
        }
        // Example: with btn_profile missing, btnBack and btnGroupDetails succeed and the message
        // is "Missing required view with ID: btnProfile".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
