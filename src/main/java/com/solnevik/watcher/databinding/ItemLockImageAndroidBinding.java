/*
 * Wraps the item_lock_image_android layout so callers reach its six named child views through
 * typed final fields instead of repeated lookups. Either inflate overload builds the view tree and
 * passes it to bind, which resolves every child by id and constructs the binding through the
 * private constructor. bind can also be called directly on a view inflated elsewhere. A binding is
 * only created when all six children are found, so each public field is non-null once construction
 * succeeds.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedConstraintLayout;
import com.mc.fastkit.view.shape.ShapedImageView;
import com.solnevik.watcher.R;

public final class ItemLockImageAndroidBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; its FrameLayout type comes from the cast made in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapedImageView ivBg;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ShapedConstraintLayout strokeLayout;

  @NonNull
  public final TextView tvTime;

  private ItemLockImageAndroidBinding(@NonNull FrameLayout rootView, @NonNull ShapedImageView ivBg,
      @NonNull ImageView ivDelete, @NonNull ImageView ivIcon, @NonNull ImageView ivLock,
      @NonNull ShapedConstraintLayout strokeLayout, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivDelete = ivDelete;
    this.ivIcon = ivIcon;
    this.ivLock = ivLock;
    this.strokeLayout = strokeLayout;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLockImageAndroidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLockImageAndroidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the returned view is the layout root rather
    // than the parent; when a parent is passed it still supplies the layout params.
    View root = inflater.inflate(R.layout.item_lock_image_android, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLockImageAndroidBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break out of this labeled block
    // leaves id holding the first child that was not found. For example, if iv_icon is absent,
    // iv_bg and iv_delete succeed and the message names iv_icon.
    missingId: {
      id = R.id.iv_bg;
      ShapedImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.strokeLayout;
      ShapedConstraintLayout strokeLayout = ViewBindings.findChildViewById(rootView, id);
      if (strokeLayout == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; a different root type would throw
      // ClassCastException here instead of the NullPointerException below.
      return new ItemLockImageAndroidBinding((FrameLayout) rootView, ivBg, ivDelete, ivIcon, ivLock,
          strokeLayout, tvTime);
    }
    // Reached only through break; getResourceName turns the numeric id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
