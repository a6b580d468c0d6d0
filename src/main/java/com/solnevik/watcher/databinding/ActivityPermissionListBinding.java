/*
 * Binds the views of the activity_permission_list layout into one holder with final fields.
 * inflate builds the view tree from that layout and hands its root to bind. bind looks up six
 * required children by ID: the back and mask images, the hint label, the scroll container, the
 * permission RecyclerView and the title. The ConstraintLayout root is exposed through getRoot. A
 * layout lacking any of these IDs fails in bind with a NullPointerException naming the first
 * missing ID, so a returned holder never has a null field.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedLabelView;
import com.solnevik.watcher.R;

public final class ActivityPermissionListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMask;

  @NonNull
  public final ShapedLabelView lvHint;

  @NonNull
  public final NestedScrollView nsvContainer;

  @NonNull
  public final RecyclerView rlvPermissionList;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ActivityPermissionListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivMask, @NonNull ShapedLabelView lvHint,
      @NonNull NestedScrollView nsvContainer, @NonNull RecyclerView rlvPermissionList,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivMask = ivMask;
    this.lvHint = lvHint;
    this.nsvContainer = nsvContainer;
    this.rlvPermissionList = rlvPermissionList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching, so the root's layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching. A non-null parent still supplies
    // layout params for the root, and the call returns the layout's own root rather than the
    // parent, which is what bind needs. When attachToParent is true, parent must be non-null
    // because addView is called on it below.
    View root = inflater.inflate(R.layout.activity_permission_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    // IDs are checked in field order and id keeps the last one tried. If both iv_mask and tv_title
    // were absent, only iv_mask would be reported.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_mask;
      ImageView ivMask = ViewBindings.findChildViewById(rootView, id);
      if (ivMask == null) {
        break missingId;
      }

      id = R.id.lv_hint;
      ShapedLabelView lvHint = ViewBindings.findChildViewById(rootView, id);
      if (lvHint == null) {
        break missingId;
      }

      id = R.id.nsv_container;
      NestedScrollView nsvContainer = ViewBindings.findChildViewById(rootView, id);
      if (nsvContainer == null) {
        break missingId;
      }

      id = R.id.rlv_permission_list;
      RecyclerView rlvPermissionList = ViewBindings.findChildViewById(rootView, id);
      if (rlvPermissionList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casts the root without a check, so binding a view whose root is not a ConstraintLayout
      // throws ClassCastException rather than the missing-view error.
      return new ActivityPermissionListBinding((ConstraintLayout) rootView, ivBack, ivMask, lvHint,
          nsvContainer, rlvPermissionList, tvTitle);
    }
    // getResourceName gives the qualified form, for example com.solnevik.watcher:id/iv_back, and
    // that text ends up in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
