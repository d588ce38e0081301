/*
 * Wraps the activity_registration layout, exposing twenty-two of its child views as typed final
 * fields, among them Google Mobile Ads native-ad views and a hbb20 CountryCodePicker. Both inflate
 * overloads end in bind, so a holder exists only after every listed view has been found under the
 * root. bind checks the views one by one in a fixed order and throws on the first one missing, so
 * either all fields are non-null or no holder is returned. The holder only references views in a
 * tree it does not own, so it stays valid as long as that tree does.
 */
package com.solradex.livefamilytracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.hbb20.CountryCodePicker;
import com.solradex.livefamilytracker.R;

public final class ActivityRegistrationBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which narrows the type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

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

  /**
   * Typed as the ads library's MediaView, so the child with id ad_media must be that class or a
   * subclass, or bind fails on assignment.
   */
  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final RatingBar adStars;

  @NonNull
  public final UnifiedNativeAdView adView;

  @NonNull
  public final ImageView btnEditImage;

  @NonNull
  public final ImageView btnSignUp;

  @NonNull
  public final LinearLayout codelayout;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etNumber;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final FrameLayout flNativeAds;

  @NonNull
  public final ImageView ivBorder;

  @NonNull
  public final ImageView ivImage;

  /**
   * Typed as the hbb20 CountryCodePicker, so the layout must use that widget class for
   * number_picker.
   */
  @NonNull
  public final CountryCodePicker numberPicker;

  @NonNull
  public final RelativeLayout profilelayout;

  @NonNull
  public final ImageView wcLogo;

  /**
   * Parameter order matches the argument list in bind's return statement; both must change
   * together when a view is added or removed.
   */
  private ActivityRegistrationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView adAdvertiser, @NonNull TextView adAttribution, @NonNull TextView adBody,
      @NonNull Button adCallToAction, @NonNull TextView adHeadline, @NonNull ImageView adIcon,
      @NonNull MediaView adMedia, @NonNull RatingBar adStars, @NonNull UnifiedNativeAdView adView,
      @NonNull ImageView btnEditImage, @NonNull ImageView btnSignUp,
      @NonNull LinearLayout codelayout, @NonNull EditText etEmail, @NonNull EditText etNumber,
      @NonNull EditText etPassword, @NonNull EditText etUsername, @NonNull FrameLayout flNativeAds,
      @NonNull ImageView ivBorder, @NonNull ImageView ivImage,
      @NonNull CountryCodePicker numberPicker, @NonNull RelativeLayout profilelayout,
      @NonNull ImageView wcLogo) {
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
    this.btnEditImage = btnEditImage;
    this.btnSignUp = btnSignUp;
    this.codelayout = codelayout;
    this.etEmail = etEmail;
    this.etNumber = etNumber;
    this.etPassword = etPassword;
    this.etUsername = etUsername;
    this.flNativeAds = flNativeAds;
    this.ivBorder = ivBorder;
    this.ivImage = ivImage;
    this.numberPicker = numberPicker;
    this.profilelayout = profilelayout;
    this.wcLogo = wcLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree: no parent, so no parent-derived layout parameters and no
    // attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can produce layout parameters; attaching happens
    // below so that bind always receives the inflated root rather than the parent. attachToParent
    // true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.activity_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegistrationBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its field name.
    int id;
    String missingId;
    // Labeled block: a failed lookup breaks out to the throw below, and full success returns from
    // inside it. Since checks run in field order, the earliest missing view wins. For example, a
    // root without ad_view and without et_email reports "Missing required view with ID: adView",
    // because ad_view is checked first.
    missingId: {
      id = R.id.ad_advertiser;
      TextView adAdvertiser = rootView.findViewById(id);
      if (adAdvertiser == null) {
        missingId = "adAdvertiser";
        break missingId;
      }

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
      // findViewById searches the whole subtree, so views nested inside the ad container are found
      // straight from the root. The generic result is cast at assignment, so a view with this id
      // but of another class throws ClassCastException here.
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

      id = R.id.ad_view;
      UnifiedNativeAdView adView = rootView.findViewById(id);
      if (adView == null) {
        missingId = "adView";
        break missingId;
      }

      id = R.id.btn_edit_image;
      ImageView btnEditImage = rootView.findViewById(id);
      if (btnEditImage == null) {
        missingId = "btnEditImage";
        break missingId;
      }

      id = R.id.btn_sign_up;
      ImageView btnSignUp = rootView.findViewById(id);
      if (btnSignUp == null) {
        missingId = "btnSignUp";
        break missingId;
      }

      id = R.id.codelayout;
      LinearLayout codelayout = rootView.findViewById(id);
      if (codelayout == null) {
        missingId = "codelayout";
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        missingId = "etEmail";
        break missingId;
      }

      id = R.id.et_number;
      EditText etNumber = rootView.findViewById(id);
      if (etNumber == null) {
        missingId = "etNumber";
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        missingId = "etPassword";
        break missingId;
      }

      id = R.id.et_username;
      EditText etUsername = rootView.findViewById(id);
      if (etUsername == null) {
        missingId = "etUsername";
        break missingId;
      }

      // This resource id is already written in camel case, so the reported name is identical to
      // the id name.
      id = R.id.flNativeAds;
      FrameLayout flNativeAds = rootView.findViewById(id);
      if (flNativeAds == null) {
        missingId = "flNativeAds";
        break missingId;
      }

      id = R.id.iv_border;
      ImageView ivBorder = rootView.findViewById(id);
      if (ivBorder == null) {
        missingId = "ivBorder";
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        missingId = "ivImage";
        break missingId;
      }

      id = R.id.number_picker;
      CountryCodePicker numberPicker = rootView.findViewById(id);
      if (numberPicker == null) {
        missingId = "numberPicker";
        break missingId;
      }

      id = R.id.profilelayout;
      RelativeLayout profilelayout = rootView.findViewById(id);
      if (profilelayout == null) {
        missingId = "profilelayout";
        break missingId;
      }

      id = R.id.wc_logo;
      ImageView wcLogo = rootView.findViewById(id);
      if (wcLogo == null) {
        missingId = "wcLogo";
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded; the cast then additionally requires
      // the root passed in to be a RelativeLayout.
      return new ActivityRegistrationBinding((RelativeLayout) rootView, adAdvertiser, adAttribution,
          adBody, adCallToAction, adHeadline, adIcon, adMedia, adStars, adView, btnEditImage,
          btnSignUp, codelayout, etEmail, etNumber, etPassword, etUsername, flNativeAds, ivBorder,
          ivImage, numberPicker, profilelayout, wcLogo);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
