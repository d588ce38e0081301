/*
 * Wraps the activity_splash layout so its single PNI_CFC_ScalableVideoView child is available as a
 * typed field next to the ConstraintLayout root. Both inflate overloads end in bind, which either
 * finds the view and builds the holder or throws naming it.
 */
package com.solradex.livefamilytracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solradex.livefamilytracker.PNI_CFC_ScalableVideoView;
import com.solradex.livefamilytracker.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PNI_CFC_ScalableVideoView videoview;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull PNI_CFC_ScalableVideoView videoview) {
    this.rootView = rootView;
    this.videoview = videoview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; the root is attached separately when requested,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its field name.
    int id;
    String missingId;
    // With only one required view, a missing videoview gives "Missing required view with ID:
    // videoview". Otherwise the root must itself be a ConstraintLayout, or the cast below throws
    // ClassCastException.
    missingId: {
      id = R.id.videoview;
      PNI_CFC_ScalableVideoView videoview = rootView.findViewById(id);
      if (videoview == null) {
        missingId = "videoview";
        break missingId;
      }

      return new ActivitySplashBinding((ConstraintLayout) rootView, videoview);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
