/*
 * Binds the rv_member layout: two ImageViews, a CircularImageView and two TextViews, kept as final
 * fields beside the RelativeLayout root. Inflation hands the tree to bind, which checks the five
 * views in a fixed order and calls the private constructor only when all are present, so no field
 * is ever null.
 */
package com.solradex.livefamilytracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solradex.livefamilytracker.R;
import com.mikhaellopez.circularimageview.CircularImageView;

public final class RvMemberBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBorder;

  @NonNull
  public final ImageView ivImage;

  /**
   * Declared as the CircularImageView library type, so the view under iv_status must be that class
   * or a subclass.
   */
  @NonNull
  public final CircularImageView ivStatus;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  private RvMemberBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBorder,
      @NonNull ImageView ivImage, @NonNull CircularImageView ivStatus,
      @NonNull TextView tvLocation, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivBorder = ivBorder;
    this.ivImage = ivImage;
    this.ivStatus = ivStatus;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; any attachment is done below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.rv_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvMemberBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first view that is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.iv_border;
      // Order sets which name is reported: if iv_border and tv_name are both absent, the error
      // names ivBorder.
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

      id = R.id.iv_status;
      // A null result or a view of a type unrelated to CircularImageView both stop binding here,
      // the first by breaking out and the second by ClassCastException.
      CircularImageView ivStatus = rootView.findViewById(id);
      if (ivStatus == null) {
        missingId = "ivStatus";
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        missingId = "tvLocation";
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        missingId = "tvName";
        break missingId;
      }

      // The root is cast to RelativeLayout and fails with ClassCastException if it is another
      // type.
      return new RvMemberBinding((RelativeLayout) rootView, ivBorder, ivImage, ivStatus, tvLocation,
          tvName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
