/*
 * Binds the item_lock_image layout, whose ConstraintLayout root holds a ShapedFrameLayout, a
 * ShapedImageView and two ImageViews. inflate creates the tree, and bind looks up all four ids and
 * throws NullPointerException naming the first absent one. A returned binding therefore never has
 * a null field.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedFrameLayout;
import com.mc.fastkit.view.shape.ShapedImageView;
import com.solnevik.watcher.R;

public final class ItemLockImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapedFrameLayout flStroke;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ShapedImageView ivIcon;

  @NonNull
  public final ImageView ivTinyimg;

  private ItemLockImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapedFrameLayout flStroke, @NonNull ImageView ivDelete,
      @NonNull ShapedImageView ivIcon, @NonNull ImageView ivTinyimg) {
    this.rootView = rootView;
    this.flStroke = flStroke;
    this.ivDelete = ivDelete;
    this.ivIcon = ivIcon;
    this.ivTinyimg = ivTinyimg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLockImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false gives the root layout params derived from that
   * parent without adding it, leaving the caller to attach it later.
   */
  @NonNull
  public static ItemLockImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_lock_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLockImageBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id that was looked up last.
    int id;
    // Four lookups run in order: fl_stroke, iv_delete, iv_icon, iv_tinyimg; if iv_icon and
    // iv_tinyimg are both gone, the thrown message names only iv_icon.
    missingId: {
      id = R.id.fl_stroke;
      ShapedFrameLayout flStroke = ViewBindings.findChildViewById(rootView, id);
      if (flStroke == null) {
        break missingId;
      }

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

      id = R.id.iv_tinyimg;
      ImageView ivTinyimg = ViewBindings.findChildViewById(rootView, id);
      if (ivTinyimg == null) {
        break missingId;
      }

      // Reached only after all four lookups return non-null; the cast requires the root to be a
      // ConstraintLayout.
      return new ItemLockImageBinding((ConstraintLayout) rootView, flStroke, ivDelete, ivIcon,
          ivTinyimg);
    }
    // Runs only after a break, with id pointing at the missing view; getResourceName turns it into
    // a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
