/*
 * Binds the item_avatar layout, whose only view is a ShapedImageView root, so no child lookup is
 * needed and ivAvatar is the root itself. inflate builds the view and optionally adds it to
 * parent, and bind wraps it.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mc.fastkit.view.shape.ShapedImageView;
import com.solnevik.watcher.R;

public final class ItemAvatarBinding implements ViewBinding {
  @NonNull
  private final ShapedImageView rootView;

  @NonNull
  public final ShapedImageView ivAvatar;

  private ItemAvatarBinding(@NonNull ShapedImageView rootView, @NonNull ShapedImageView ivAvatar) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
  }

  @Override
  @NonNull
  public ShapedImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAvatarBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check is what stops a binding with null views
    // from being built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is any other view type.
    ShapedImageView ivAvatar = (ShapedImageView) rootView;

    return new ItemAvatarBinding((ShapedImageView) rootView, ivAvatar);
  }
}
