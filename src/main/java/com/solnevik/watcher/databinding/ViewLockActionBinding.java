/*
 * Binds a layout whose root is a ShapedFrameLayout containing an ImageView, ivThumb, and a
 * ShapedTextView, tvContent. inflate inflates the layout and passes it to bind. bind looks up the
 * image and then the text view, and fails with the missing view's resource name if either is
 * absent. getRoot returns the shaped frame itself.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedFrameLayout;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

/**
 * A view binding for the view_lock_action.xml layout.
 *
 * @see androidx.viewbinding
 */
public final class ViewLockActionBinding implements ViewBinding {
  /**
   * Typed as ShapedFrameLayout, so the layout's root must be one.
   */
  @NonNull
  private final ShapedFrameLayout rootView;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final ShapedTextView tvContent;

  private ViewLockActionBinding(@NonNull ShapedFrameLayout rootView, @NonNull ImageView ivThumb,
      @NonNull ShapedTextView tvContent) {
    this.rootView = rootView;
    this.ivThumb = ivThumb;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ShapedFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLockActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLockActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and is added to parent only by the explicit addView below.
    View root = inflater.inflate(R.layout.view_lock_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLockActionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned ahead of each search so that the failure path reports the right view.
      id = R.id.iv_thumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.tv_content;
      ShapedTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Both children were found; the cast fails with ClassCastException if the root is another
      // layout type.
      return new ViewLockActionBinding((ShapedFrameLayout) rootView, ivThumb, tvContent);
    }
    // Builds the message from the resource name of whichever ID was being looked up when the block
    // was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
