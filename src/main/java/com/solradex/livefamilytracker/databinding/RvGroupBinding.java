/*
 * Binds the rv_group layout, keeping an ImageView, a nested RelativeLayout and a RobotoRegular
 * view alongside the RelativeLayout root. inflate builds the tree, and bind looks up the three
 * views in order and builds the binding only when every one exists.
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
import com.solradex.livefamilytracker.RobotoRegular;

public final class RvGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnJoin;

  @NonNull
  public final RelativeLayout layoutBox;

  @NonNull
  public final RobotoRegular tvGroupId;

  /**
   * Called solely from bind once all three lookups succeeded.
   */
  private RvGroupBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnJoin,
      @NonNull RelativeLayout layoutBox, @NonNull RobotoRegular tvGroupId) {
    this.rootView = rootView;
    this.btnJoin = btnJoin;
    this.layoutBox = layoutBox;
    this.tvGroupId = tvGroupId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here; attaching happens next
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvGroupBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first view that is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.btn_join;
      // The first null ends the search: a missing btn_join yields the message naming btnJoin
      // without checking layout_box or tv_group_id.
      ImageView btnJoin = rootView.findViewById(id);
      if (btnJoin == null) {
        missingId = "btnJoin";
        break missingId;
      }

      id = R.id.layout_box;
      RelativeLayout layoutBox = rootView.findViewById(id);
      if (layoutBox == null) {
        missingId = "layoutBox";
        break missingId;
      }

      id = R.id.tv_group_id;
      RobotoRegular tvGroupId = rootView.findViewById(id);
      if (tvGroupId == null) {
        missingId = "tvGroupId";
        break missingId;
      }

      // Root must be a RelativeLayout; another type throws ClassCastException at this cast.
      return new RvGroupBinding((RelativeLayout) rootView, btnJoin, layoutBox, tvGroupId);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
