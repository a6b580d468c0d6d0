/*
 * Holds typed references to the activity_splash layout's two ImageViews and its
 * LottieAnimationView, which sit under a ConstraintLayout root. inflate creates the tree and hands
 * it to bind. bind can also be called on a tree inflated by other means, and either way it returns
 * a complete holder or throws for the first view it cannot find.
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

import com.airbnb.lottie.LottieAnimationView;
import com.solnevik.watcher.R;

/**
 * @Description: 闪屏页
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLeftTop;

  @NonNull
  public final ImageView ivRightBottom;

  @NonNull
  public final LottieAnimationView lottieAppName;

  /**
   * Private; bind is the only caller, and it passes views that have already been checked for null.
   */
  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLeftTop,
      @NonNull ImageView ivRightBottom, @NonNull LottieAnimationView lottieAppName) {
    this.rootView = rootView;
    this.ivLeftTop = ivLeftTop;
    this.ivRightBottom = ivRightBottom;
    this.lottieAppName = lottieAppName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    // Needs a non-null parent when true. The view is added after inflation because the inflater
    // was told not to attach it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order, so when several views are missing, only the first one is
    // reported.
    missingId: {
      id = R.id.iv_left_top;
      ImageView ivLeftTop = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftTop == null) {
        break missingId;
      }

      id = R.id.iv_right_bottom;
      ImageView ivRightBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivRightBottom == null) {
        break missingId;
      }

      id = R.id.lottie_app_name;
      LottieAnimationView lottieAppName = ViewBindings.findChildViewById(rootView, id);
      if (lottieAppName == null) {
        break missingId;
      }

      return new ActivitySplashBinding((ConstraintLayout) rootView, ivLeftTop, ivRightBottom,
          lottieAppName);
    }
    // Reached only through a break, with id holding the view that was just searched for;
    // getResourceName turns it into a name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
