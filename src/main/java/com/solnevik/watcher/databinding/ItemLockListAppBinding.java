/*
 * Gives typed access to the item_lock_list_app layout: a ConstraintLayout root holding a
 * LottieAnimationView and a ShapedTextView. inflate builds the tree and calls bind, which requires
 * both children to be present before it constructs the binding.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

public final class ItemLockListAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView ivImage;

  @NonNull
  public final ShapedTextView tvSelected;

  private ItemLockListAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView ivImage, @NonNull ShapedTextView tvSelected) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvSelected = tvSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLockListAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLockListAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the new root; when a parent is given, it only
    // shapes the layout params.
    View root = inflater.inflate(R.layout.item_lock_list_app, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLockListAppBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run iv_image then tv_selected; whichever fails first leaves its id in id for the
    // error message.
    missingId: {
      id = R.id.iv_image;
      LottieAnimationView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_selected;
      ShapedTextView tvSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvSelected == null) {
        break missingId;
      }

      return new ItemLockListAppBinding((ConstraintLayout) rootView, ivImage, tvSelected);
    }
    // getResourceName yields the full resource name, so the exception points at the exact missing
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
