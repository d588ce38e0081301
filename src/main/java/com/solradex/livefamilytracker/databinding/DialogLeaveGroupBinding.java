/*
 * Finds two ImageViews, an inner LinearLayout and a RobotoRegular view in the dialog_leave_group
 * layout and holds them with the LinearLayout root as final fields. inflate builds the tree and
 * hands it to bind, which looks up each view by ID in a fixed order and calls the private
 * constructor only when all four were found.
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

public final class DialogLeaveGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnLeaveLogout;

  @NonNull
  public final ImageView btnLeaveSwitch;

  @NonNull
  public final LinearLayout dialogLayout;

  @NonNull
  public final RobotoRegular tvTitle;

  /**
   * Reached only from bind, so each argument is already known to be non-null.
   */
  private DialogLeaveGroupBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnLeaveLogout, @NonNull ImageView btnLeaveSwitch,
      @NonNull LinearLayout dialogLayout, @NonNull RobotoRegular tvTitle) {
    this.rootView = rootView;
    this.btnLeaveLogout = btnLeaveLogout;
    this.btnLeaveSwitch = btnLeaveSwitch;
    this.dialogLayout = dialogLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLeaveGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLeaveGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only shapes the root's layout params; attachment, if
    // asked for, follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_leave_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLeaveGroupBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first view that is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.btn_leave_logout;
      // A missing btn_leave_logout ends the search at once, so later views are not looked up and
      // the error names btnLeaveLogout.
      ImageView btnLeaveLogout = rootView.findViewById(id);
      if (btnLeaveLogout == null) {
        missingId = "btnLeaveLogout";
        break missingId;
      }

      id = R.id.btn_leave_switch;
      ImageView btnLeaveSwitch = rootView.findViewById(id);
      if (btnLeaveSwitch == null) {
        missingId = "btnLeaveSwitch";
        break missingId;
      }

      id = R.id.dialog_layout;
      LinearLayout dialogLayout = rootView.findViewById(id);
      if (dialogLayout == null) {
        missingId = "dialogLayout";
        break missingId;
      }

      id = R.id.tv_title;
      // Typed as RobotoRegular, so the view under tv_title must be that class or a subclass, or
      // the assignment throws ClassCastException.
      RobotoRegular tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        missingId = "tvTitle";
        break missingId;
      }

      // Casting the root to LinearLayout fails with ClassCastException if the layout's top element
      // is of another type.
      return new DialogLeaveGroupBinding((LinearLayout) rootView, btnLeaveLogout, btnLeaveSwitch,
          dialogLayout, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
