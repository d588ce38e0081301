/*
 * Finds the twenty-one child views of the activity_start layout once and keeps them, next to the
 * LinearLayout root, as final public fields so callers reach each view without searching again.
 * Both inflate methods build the view tree and pass it to bind, and bind is the only caller of the
 * private constructor. A binding is returned only when every lookup succeeded; if any view is
 * absent, bind throws before an object exists, so no field is ever null.
 */
package com.solradex.livefamilytracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.solradex.livefamilytracker.R;

public final class ActivityStartBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, whose return type is narrowed to LinearLayout so
   * callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adAdvertiser;

  @NonNull
  public final TextView adAttribution;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final Button adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final ImageView adIcon;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final RatingBar adStars;

  @NonNull
  public final UnifiedNativeAdView adView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final Button btn;

  @NonNull
  public final ImageView btnStart;

  @NonNull
  public final FrameLayout flNativeAds;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView more;

  @NonNull
  public final LinearLayout moreapp;

  @NonNull
  public final LinearLayout morelayout;

  @NonNull
  public final LinearLayout privacypolicy;

  @NonNull
  public final LinearLayout rateapp;

  @NonNull
  public final LinearLayout shareapp;

  @NonNull
  public final ImageView text;

  private ActivityStartBinding(@NonNull LinearLayout rootView, @NonNull TextView adAdvertiser,
      @NonNull TextView adAttribution, @NonNull TextView adBody, @NonNull Button adCallToAction,
      @NonNull TextView adHeadline, @NonNull ImageView adIcon, @NonNull MediaView adMedia,
      @NonNull RatingBar adStars, @NonNull UnifiedNativeAdView adView,
      @NonNull FrameLayout adViewContainer, @NonNull Button btn, @NonNull ImageView btnStart,
      @NonNull FrameLayout flNativeAds, @NonNull ImageView logo, @NonNull ImageView more,
      @NonNull LinearLayout moreapp, @NonNull LinearLayout morelayout,
      @NonNull LinearLayout privacypolicy, @NonNull LinearLayout rateapp,
      @NonNull LinearLayout shareapp, @NonNull ImageView text) {
    this.rootView = rootView;
    this.adAdvertiser = adAdvertiser;
    this.adAttribution = adAttribution;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adIcon = adIcon;
    this.adMedia = adMedia;
    this.adStars = adStars;
    this.adView = adView;
    this.adViewContainer = adViewContainer;
    this.btn = btn;
    this.btnStart = btnStart;
    this.flNativeAds = flNativeAds;
    this.logo = logo;
    this.more = more;
    this.moreapp = moreapp;
    this.morelayout = morelayout;
    this.privacypolicy = privacypolicy;
    this.rateapp = rateapp;
    this.shareapp = shareapp;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag lets the inflater use parent, when given, to build the root's layout params
    // while leaving attachment to the next step; inflate then returns the layout's own root, not
    // parent.
    View root = inflater.inflate(R.layout.activity_start, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup runs the same way whether or not the root was attached.
    return bind(root);
  }

  @NonNull
  public static ActivityStartBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first view that is missing.
    int id;
    // Set only on the paths that break out of the block; the block otherwise ends in return, so
    // the throw below is reached only after missingId was assigned.
    String missingId;
    missingId: {
      id = R.id.ad_advertiser;
      // findViewById searches rootView and its descendants and gives null when no view carries the
      // ID; the result is assigned as a TextView, so a view of another type under this ID throws
      // ClassCastException instead.
      TextView adAdvertiser = rootView.findViewById(id);
      if (adAdvertiser == null) {
        missingId = "adAdvertiser";
        break missingId;
      }

      // Checks run in this fixed order and stop at the first gap: if ad_attribution and logo are
      // both absent, the error names adAttribution and logo is never looked up.
      id = R.id.ad_attribution;
      TextView adAttribution = rootView.findViewById(id);
      if (adAttribution == null) {
        missingId = "adAttribution";
        break missingId;
      }

      id = R.id.ad_body;
      TextView adBody = rootView.findViewById(id);
      if (adBody == null) {
        missingId = "adBody";
        break missingId;
      }

      id = R.id.ad_call_to_action;
      Button adCallToAction = rootView.findViewById(id);
      if (adCallToAction == null) {
        missingId = "adCallToAction";
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = rootView.findViewById(id);
      if (adHeadline == null) {
        missingId = "adHeadline";
        break missingId;
      }

      id = R.id.ad_icon;
      ImageView adIcon = rootView.findViewById(id);
      if (adIcon == null) {
        missingId = "adIcon";
        break missingId;
      }

      id = R.id.ad_media;
      MediaView adMedia = rootView.findViewById(id);
      if (adMedia == null) {
        missingId = "adMedia";
        break missingId;
      }

      id = R.id.ad_stars;
      RatingBar adStars = rootView.findViewById(id);
      if (adStars == null) {
        missingId = "adStars";
        break missingId;
      }

      // adView is looked up from the root like its neighbours, so the ad views above are found
      // wherever they sit in the tree, inside adView or not.
      id = R.id.ad_view;
      UnifiedNativeAdView adView = rootView.findViewById(id);
      if (adView == null) {
        missingId = "adView";
        break missingId;
      }

      id = R.id.ad_view_container;
      FrameLayout adViewContainer = rootView.findViewById(id);
      if (adViewContainer == null) {
        missingId = "adViewContainer";
        break missingId;
      }

      id = R.id.btn;
      Button btn = rootView.findViewById(id);
      if (btn == null) {
        missingId = "btn";
        break missingId;
      }

      id = R.id.btn_start;
      ImageView btnStart = rootView.findViewById(id);
      if (btnStart == null) {
        missingId = "btnStart";
        break missingId;
      }

      id = R.id.flNativeAds;
      FrameLayout flNativeAds = rootView.findViewById(id);
      if (flNativeAds == null) {
        missingId = "flNativeAds";
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        missingId = "logo";
        break missingId;
      }

      id = R.id.more;
      ImageView more = rootView.findViewById(id);
      if (more == null) {
        missingId = "more";
        break missingId;
      }

      id = R.id.moreapp;
      LinearLayout moreapp = rootView.findViewById(id);
      if (moreapp == null) {
        missingId = "moreapp";
        break missingId;
      }

      id = R.id.morelayout;
      LinearLayout morelayout = rootView.findViewById(id);
      if (morelayout == null) {
        missingId = "morelayout";
        break missingId;
      }

      id = R.id.privacypolicy;
      LinearLayout privacypolicy = rootView.findViewById(id);
      if (privacypolicy == null) {
        missingId = "privacypolicy";
        break missingId;
      }

      id = R.id.rateapp;
      LinearLayout rateapp = rootView.findViewById(id);
      if (rateapp == null) {
        missingId = "rateapp";
        break missingId;
      }

      id = R.id.shareapp;
      LinearLayout shareapp = rootView.findViewById(id);
      if (shareapp == null) {
        missingId = "shareapp";
        break missingId;
      }

      id = R.id.text;
      ImageView text = rootView.findViewById(id);
      if (text == null) {
        missingId = "text";
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new ActivityStartBinding((LinearLayout) rootView, adAdvertiser, adAttribution,
          adBody, adCallToAction, adHeadline, adIcon, adMedia, adStars, adView, adViewContainer,
          btn, btnStart, flNativeAds, logo, more, moreapp, morelayout, privacypolicy, rateapp,
          shareapp, text);
    }
    // Example: with ad_body missing, the message reads "Missing required view with ID: adBody",
    // naming the Java field rather than the layout ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
