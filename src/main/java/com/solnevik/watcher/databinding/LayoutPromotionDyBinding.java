/*
 * Inflates or wraps the layout_promotion_dy view tree and holds typed references to its close
 * image and its Lottie animation view. Both inflate overloads end in bind, which looks each
 * required child up by id and builds the binding only when all are found. Otherwise it throws,
 * naming the first missing id. getRoot hands back the FrameLayout that bind was given.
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

import com.airbnb.lottie.LottieAnimationView;
import com.solnevik.watcher.R;

public final class LayoutPromotionDyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LottieAnimationView ivImage;

  private LayoutPromotionDyBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull LottieAnimationView ivImage) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPromotionDyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPromotionDyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so parent only supplies layout params; attaching is a
    // separate step below, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_promotion_dy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPromotionDyBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_image;
      LottieAnimationView ivImage = ViewBindings.findChildViewById(rootView, id);
      // A missing child skips the constructor and goes to the throw; e.g. if iv_close is found but
      // iv_image is not, id still holds R.id.iv_image when the message is built.
      if (ivImage == null) {
        break missingId;
      }

      return new LayoutPromotionDyBinding((FrameLayout) rootView, ivClose, ivImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
