/*
 * Binds the item_lock_image_ios layout's root and its three child views to typed fields. The
 * inflate overloads build the tree and delegate to bind. bind looks up iv_delete, iv_icon and
 * strokeLayout in that order and either returns a complete binding or throws with the name of the
 * first id it could not find.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedConstraintLayout;
import com.mc.fastkit.view.shape.ShapedImageView;
import com.solnevik.watcher.R;

public final class ItemLockImageIosBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ShapedImageView ivIcon;

  @NonNull
  public final ShapedConstraintLayout strokeLayout;

  private ItemLockImageIosBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivDelete,
      @NonNull ShapedImageView ivIcon, @NonNull ShapedConstraintLayout strokeLayout) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivIcon = ivIcon;
    this.strokeLayout = strokeLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLockImageIosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLockImageIosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a non-null parent only supplies layout params, and attaching is done
    // separately below when requested.
    View root = inflater.inflate(R.layout.item_lock_image_ios, parent, false);
    // parent must be non-null here, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLockImageIosBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so the failure path below reports exactly the id that
    // broke out of this block.
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ShapedImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.strokeLayout;
      ShapedConstraintLayout strokeLayout = ViewBindings.findChildViewById(rootView, id);
      if (strokeLayout == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so this binding only fits layouts whose root is that
      // type.
      return new ItemLockImageIosBinding((FrameLayout) rootView, ivDelete, ivIcon, strokeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
