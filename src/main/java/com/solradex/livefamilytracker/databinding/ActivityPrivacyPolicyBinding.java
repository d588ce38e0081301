/*
 * Wraps the activity_privacy_policy layout so its progress bar and web view can be reached through
 * typed final fields instead of repeated lookups. A caller either inflates the layout, and inflate
 * then hands the new root to bind, or calls bind on a root it already has. bind finds each
 * required child and either builds the holder or throws naming the first view it could not find.
 */
package com.solradex.livefamilytracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solradex.livefamilytracker.R;

public final class ActivityPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView wvPrivacyPolicy;

  /**
   * Private, so every instance comes from bind, which has already checked that both views exist
   * and are not null.
   */
  private ActivityPrivacyPolicyBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull WebView wvPrivacyPolicy) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.wvPrivacyPolicy = wvPrivacyPolicy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false so the inflater only uses parent to build layout
   * parameters, then adds the root itself when asked. Passing true with a null parent makes
   * parent.addView throw a NullPointerException.
   */
  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its field name.
    int id;
    String missingId;
    // Labeled block: each failed lookup breaks out to the throw below, while full success returns
    // from inside it. For example, a root holding progress_bar but not wv_privacy_policy ends with
    // the message "Missing required view with ID: wvPrivacyPolicy".
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        missingId = "progressBar";
        break missingId;
      }

      id = R.id.wv_privacy_policy;
      WebView wvPrivacyPolicy = rootView.findViewById(id);
      if (wvPrivacyPolicy == null) {
        missingId = "wvPrivacyPolicy";
        break missingId;
      }

      // The cast requires the root passed in to be a LinearLayout itself; any other root type
      // throws ClassCastException here even when both children were found.
      return new ActivityPrivacyPolicyBinding((LinearLayout) rootView, progressBar,
          wvPrivacyPolicy);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
