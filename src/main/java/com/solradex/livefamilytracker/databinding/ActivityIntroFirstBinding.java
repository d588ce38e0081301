/*
 * Binds the activity_intro__first layout, which has a RelativeLayout root and one required child,
 * an ImageView named next. inflate builds the tree and calls bind, which checks that child before
 * constructing the object.
 */
package com.solradex.livefamilytracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solradex.livefamilytracker.R;

public final class ActivityIntroFirstBinding implements ViewBinding {
    /**
     * Private, returned by getRoot as a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView next;

    /**
     * Only bind calls this, after confirming next is present.
     */
    private ActivityIntroFirstBinding(@NonNull RelativeLayout rootView, @NonNull ImageView next) {
        this.rootView = rootView;
        this.next = next;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityIntroFirstBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityIntroFirstBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates detached, so that bind gets the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.activity_intro__first, parent, false);
        // A null parent with attachToParent true throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityIntroFirstBinding bind(@NonNull View rootView) {
        String missingId;
        // With a single lookup, a break here always yields the message ending in "next".
        missingId: {
            missingId = "next";
            ImageView next = rootView.findViewById(R.id.next);
            if (next == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a RelativeLayout.
            return new ActivityIntroFirstBinding((RelativeLayout) rootView, next);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
