/*
 * Collects the btnCamera and btnGallery ImageViews, an inner LinearLayout and a RobotoRegular view
 * of the dialog_photo_picker layout, kept with the LinearLayout root as final fields. The inflate
 * overloads produce the tree and defer to bind, the single route to the private constructor, so an
 * instance exists only when all four views are present.
 */
package com.solradex.livefamilytracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solradex.livefamilytracker.R;
import com.solradex.livefamilytracker.RobotoRegular;

public final class DialogPhotoPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCamera;

  @NonNull
  public final ImageView btnGallery;

  @NonNull
  public final LinearLayout dialogLayout;

  @NonNull
  public final RobotoRegular tvMessage;

  /**
   * All four views arrive already resolved by bind; the constructor only stores them.
   */
  private DialogPhotoPickerBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnCamera,
      @NonNull ImageView btnGallery, @NonNull LinearLayout dialogLayout,
      @NonNull RobotoRegular tvMessage) {
    this.rootView = rootView;
    this.btnCamera = btnCamera;
    this.btnGallery = btnGallery;
    this.dialogLayout = dialogLayout;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhotoPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhotoPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_photo_picker, parent, false);
    // addView is called on parent directly, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhotoPickerBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first view that is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.btn_camera;
      // Lookups stop at the first null: if btn_camera is absent, btn_gallery is never searched for
      // and the message reads "Missing required view with ID: btnCamera".
      ImageView btnCamera = rootView.findViewById(id);
      if (btnCamera == null) {
        missingId = "btnCamera";
        break missingId;
      }

      id = R.id.btn_gallery;
      ImageView btnGallery = rootView.findViewById(id);
      if (btnGallery == null) {
        missingId = "btnGallery";
        break missingId;
      }

      id = R.id.dialog_layout;
      LinearLayout dialogLayout = rootView.findViewById(id);
      if (dialogLayout == null) {
        missingId = "dialogLayout";
        break missingId;
      }

      id = R.id.tv_message;
      RobotoRegular tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        missingId = "tvMessage";
        break missingId;
      }

      // The root must be a LinearLayout for this cast; otherwise ClassCastException is thrown even
      // though every child was found.
      return new DialogPhotoPickerBinding((LinearLayout) rootView, btnCamera, btnGallery,
          dialogLayout, tvMessage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
