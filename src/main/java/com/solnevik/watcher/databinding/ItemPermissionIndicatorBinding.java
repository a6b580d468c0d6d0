/*
 * Wraps the item_permission_indicator layout, which has a FrameLayout root holding three
 * ShapedImageView children. inflate builds the tree and passes the root to bind, which resolves
 * the children by id and stores them through the private constructor. bind throws with the name of
 * the first child it cannot find, so a returned binding carries all three views.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedImageView;
import com.solnevik.watcher.R;

public final class ItemPermissionIndicatorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapedImageView ivNormal;

  @NonNull
  public final ShapedImageView ivSelected;

  @NonNull
  public final ShapedImageView ivSmall;

  private ItemPermissionIndicatorBinding(@NonNull FrameLayout rootView,
      @NonNull ShapedImageView ivNormal, @NonNull ShapedImageView ivSelected,
      @NonNull ShapedImageView ivSmall) {
    this.rootView = rootView;
    this.ivNormal = ivNormal;
    this.ivSelected = ivSelected;
    this.ivSmall = ivSmall;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPermissionIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates with no parent, so the root gets no parent layout params and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPermissionIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_permission_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPermissionIndicatorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // With iv_normal present but iv_selected missing, id is R.id.iv_selected when the block is
      // left, and iv_small is never looked up.
      id = R.id.iv_normal;
      ShapedImageView ivNormal = ViewBindings.findChildViewById(rootView, id);
      if (ivNormal == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ShapedImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.iv_small;
      ShapedImageView ivSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivSmall == null) {
        break missingId;
      }

      // Runs only when every lookup succeeded; the cast to FrameLayout throws ClassCastException
      // for any other root type.
      return new ItemPermissionIndicatorBinding((FrameLayout) rootView, ivNormal, ivSelected,
          ivSmall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
