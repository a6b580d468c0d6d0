/*
 * Wraps the dialog_toast layout, a ConstraintLayout root with a Lottie animation view and a text
 * view, in typed final fields. inflate creates the tree and delegates to bind, which finds both
 * children before building the binding, so neither field is ever null. A layout without iv_image
 * or tv_text makes bind throw a NullPointerException that names the first missing id.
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

public final class DialogToastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a LottieAnimationView, so the view at iv_image must be that type for the lookup's
   * assignment to succeed.
   */
  @NonNull
  public final LottieAnimationView ivImage;

  @NonNull
  public final ShapedTextView tvText;

  private DialogToastBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView ivImage, @NonNull ShapedTextView tvText) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. Attaching is a separate addView, so the layout's own
    // root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.dialog_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogToastBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.iv_image;
      LottieAnimationView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_text;
      ShapedTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root must be a ConstraintLayout for the cast
      // to pass.
      return new DialogToastBinding((ConstraintLayout) rootView, ivImage, tvText);
    }
    // If both children are missing, only iv_image is reported, because its check runs first and
    // the tv_text lookup is skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
