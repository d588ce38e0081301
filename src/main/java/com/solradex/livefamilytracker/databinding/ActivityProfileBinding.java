/*
 * Wraps the activity_profile layout, exposing sixteen of its child views as typed final fields
 * next to the RelativeLayout root. Both inflate overloads end in bind, so a holder exists only
 * after every listed view has been found under the root. bind looks the views up one at a time in
 * a fixed order and throws on the first one missing, so a caller either gets a holder with all
 * fields non-null or no holder at all. The holder keeps references to views it does not own; their
 * lifetime follows the view tree they were found in.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solradex.livefamilytracker.R;

public final class ActivityProfileBinding implements ViewBinding {
  /**
   * Kept private and narrowed through getRoot, so callers see the root as a RelativeLayout without
   * being able to replace it.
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
  public final ImageView btnEditImage;

  @NonNull
  public final ImageView btnEditUsername;

  @NonNull
  public final ImageView btnLeaveGroup;

  @NonNull
  public final ImageView btnLogout;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final FrameLayout flName;

  @NonNull
  public final ImageView ivBorder;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final RelativeLayout nameLayout;

  @NonNull
  public final RelativeLayout profilelayout;

  @NonNull
  public final LinearLayout toplayout;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvUsername;

  /**
   * Arguments are taken in the same order bind passes them, so reordering parameters here requires
   * the matching change at the call in bind.
   */
  private ActivityProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull Button btn, @NonNull ImageView btnBack,
      @NonNull ImageView btnEditImage, @NonNull ImageView btnEditUsername,
      @NonNull ImageView btnLeaveGroup, @NonNull ImageView btnLogout, @NonNull EditText etUsername,
      @NonNull FrameLayout flName, @NonNull ImageView ivBorder, @NonNull ImageView ivImage,
      @NonNull RelativeLayout nameLayout, @NonNull RelativeLayout profilelayout,
      @NonNull LinearLayout toplayout, @NonNull TextView tvNumber, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.btn = btn;
    this.btnBack = btnBack;
    this.btnEditImage = btnEditImage;
    this.btnEditUsername = btnEditUsername;
    this.btnLeaveGroup = btnLeaveGroup;
    this.btnLogout = btnLogout;
    this.etUsername = etUsername;
    this.flName = flName;
    this.ivBorder = ivBorder;
    this.ivImage = ivImage;
    this.nameLayout = nameLayout;
    this.profilelayout = profilelayout;
    this.toplayout = toplayout;
    this.tvNumber = tvNumber;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for building a detached tree: no parent, so the root gets no parent-derived layout
    // parameters and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout parameters; attaching is done
    // separately below so that bind always receives the inflated root rather than the parent. With
    // attachToParent true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its field name.
    int id;
    String missingId;
    // Lookups run in the order of the fields, so only the earliest missing view is reported. For
    // example, if both btn and tv_username are absent, the message is "Missing required view with
    // ID: btn" and tv_username is never looked up.
    missingId: {
      id = R.id.ad_view_container;
      // findViewById searches rootView and all its descendants, so nested children such as those
      // inside profilelayout are found directly from the root. The result type is inferred from
      // the assignment, so a view with this id but another class fails with ClassCastException at
      // this line.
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

      id = R.id.btn_back;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        missingId = "btnBack";
        break missingId;
      }

      id = R.id.btn_edit_image;
      ImageView btnEditImage = rootView.findViewById(id);
      if (btnEditImage == null) {
        missingId = "btnEditImage";
        break missingId;
      }

      id = R.id.btn_edit_username;
      ImageView btnEditUsername = rootView.findViewById(id);
      if (btnEditUsername == null) {
        missingId = "btnEditUsername";
        break missingId;
      }

      id = R.id.btn_leave_group;
      ImageView btnLeaveGroup = rootView.findViewById(id);
      if (btnLeaveGroup == null) {
        missingId = "btnLeaveGroup";
        break missingId;
      }

      id = R.id.btn_logout;
      ImageView btnLogout = rootView.findViewById(id);
      if (btnLogout == null) {
        missingId = "btnLogout";
        break missingId;
      }

      id = R.id.et_username;
      EditText etUsername = rootView.findViewById(id);
      if (etUsername == null) {
        missingId = "etUsername";
        break missingId;
      }

      id = R.id.fl_name;
      FrameLayout flName = rootView.findViewById(id);
      if (flName == null) {
        missingId = "flName";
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

      id = R.id.name_layout;
      RelativeLayout nameLayout = rootView.findViewById(id);
      if (nameLayout == null) {
        missingId = "nameLayout";
        break missingId;
      }

      id = R.id.profilelayout;
      RelativeLayout profilelayout = rootView.findViewById(id);
      if (profilelayout == null) {
        missingId = "profilelayout";
        break missingId;
      }

      id = R.id.toplayout;
      LinearLayout toplayout = rootView.findViewById(id);
      if (toplayout == null) {
        missingId = "toplayout";
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        missingId = "tvNumber";
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        missingId = "tvUsername";
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast then requires the root itself to
      // be a RelativeLayout.
      return new ActivityProfileBinding((RelativeLayout) rootView, adViewContainer, btn, btnBack,
          btnEditImage, btnEditUsername, btnLeaveGroup, btnLogout, etUsername, flName, ivBorder,
          ivImage, nameLayout, profilelayout, toplayout, tvNumber, tvUsername);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
