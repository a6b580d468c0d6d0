/*
 * Binds the dialog_lock_loading layout: its ShapedLinearLayout root, an SVGAImageView and a
 * TextView are exposed as final fields. inflate creates the view tree, optionally adds it to a
 * parent, then hands it to bind. bind finds both children under the root, casts the root and
 * returns the holder. Callers reach the views through these fields for as long as they keep the
 * binding.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedLinearLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.solnevik.watcher.R;

public final class DialogLockLoadingBinding implements ViewBinding {
  @NonNull
  private final ShapedLinearLayout rootView;

  @NonNull
  public final SVGAImageView ivLoading;

  @NonNull
  public final TextView tvText;

  private DialogLockLoadingBinding(@NonNull ShapedLinearLayout rootView,
      @NonNull SVGAImageView ivLoading, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ShapedLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLockLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLockLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding afterwards means the binding's root is the
    // inflated layout itself, never the parent, which LayoutInflater would return if attachToRoot
    // were true.
    View root = inflater.inflate(R.layout.dialog_lock_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLockLoadingBinding bind(@NonNull View rootView) {
    // Resolve each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_loading;
      // findChildViewById searches below rootView, so these IDs must belong to descendants and not
      // to the root.
      SVGAImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Both lookups succeeded by this point. The cast throws ClassCastException if bind receives
      // a root of another type.
      return new DialogLockLoadingBinding((ShapedLinearLayout) rootView, ivLoading, tvText);
    }
    // Example: if tv_text is absent, id still holds R.id.tv_text after the break, and that name
    // goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
