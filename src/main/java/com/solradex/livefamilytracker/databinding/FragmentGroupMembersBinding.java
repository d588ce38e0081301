/*
 * Binds the fragment_group_members layout: a RecyclerView and a RobotoRegular view under a
 * ConstraintLayout root. inflate creates the tree, and bind finds both views by ID before calling
 * the private constructor.
 */
package com.solradex.livefamilytracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solradex.livefamilytracker.R;
import com.solradex.livefamilytracker.RobotoRegular;

public final class FragmentGroupMembersBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout, unlike the LinearLayout roots of the dialog bindings; getRoot returns
   * this narrowed type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvMembers;

  @NonNull
  public final RobotoRegular tvNoMember;

  private FragmentGroupMembersBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvMembers, @NonNull RobotoRegular tvNoMember) {
    this.rootView = rootView;
    this.rvMembers = rvMembers;
    this.tvNoMember = tvNoMember;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupMembersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent can supply layout params; an attached result needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_group_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupMembersBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first view that is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.rv_members;
      // A null here, or a view of another type under rv_members causing ClassCastException, stops
      // binding before tvNoMember is looked up.
      RecyclerView rvMembers = rootView.findViewById(id);
      if (rvMembers == null) {
        missingId = "rvMembers";
        break missingId;
      }

      id = R.id.tv_no_member;
      RobotoRegular tvNoMember = rootView.findViewById(id);
      if (tvNoMember == null) {
        missingId = "tvNoMember";
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new FragmentGroupMembersBinding((ConstraintLayout) rootView, rvMembers, tvNoMember);
    }
    // Example: without tv_no_member the message is "Missing required view with ID: tvNoMember".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
