/*
 * Holds an ImageView, an inner LinearLayout and a RobotoRegular view of the dialog_progress layout
 * together with its LinearLayout root. Inflation leads to bind, which resolves the three views by
 * ID in order and builds the binding only if none is missing.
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

public final class DialogProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView gif;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final RobotoRegular tvMessage;

  /**
   * Private, so passing bind's checks is the only way to obtain an instance.
   */
  private DialogProgressBinding(@NonNull LinearLayout rootView, @NonNull ImageView gif,
      @NonNull LinearLayout layout, @NonNull RobotoRegular tvMessage) {
    this.rootView = rootView;
    this.gif = gif;
    this.layout = layout;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then attaches by hand when asked; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first view that is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.gif;
      // The ImageView type of the field means a view of an unrelated type under gif throws
      // ClassCastException on assignment.
      ImageView gif = rootView.findViewById(id);
      if (gif == null) {
        missingId = "gif";
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        missingId = "layout";
        break missingId;
      }

      id = R.id.tv_message;
      // tv_message is the last check, so the message names tvMessage only when gif and layout were
      // both found.
      RobotoRegular tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        missingId = "tvMessage";
        break missingId;
      }

      return new DialogProgressBinding((LinearLayout) rootView, gif, layout, tvMessage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
