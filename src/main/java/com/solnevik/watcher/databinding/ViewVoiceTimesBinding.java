/*
 * Binds the view_voice_times layout: a ConstraintLayout root with fields in left and right pairs
 * (FrameLayout, ImageView, LottieAnimationView) plus one ShapedTextView. The inflate overloads
 * reduce to bind, which looks up all seven children beneath the root and builds the binding only
 * when every one is present. The binding keeps no state beyond these view references.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

public final class ViewVoiceTimesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flLeft;

  @NonNull
  public final FrameLayout flRight;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LottieAnimationView lottieLeft;

  @NonNull
  public final LottieAnimationView lottieRight;

  @NonNull
  public final ShapedTextView tvTimes;

  private ViewVoiceTimesBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flLeft,
      @NonNull FrameLayout flRight, @NonNull ImageView ivLeft, @NonNull ImageView ivRight,
      @NonNull LottieAnimationView lottieLeft, @NonNull LottieAnimationView lottieRight,
      @NonNull ShapedTextView tvTimes) {
    this.rootView = rootView;
    this.flLeft = flLeft;
    this.flRight = flRight;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.lottieLeft = lottieLeft;
    this.lottieRight = lottieRight;
    this.tvTimes = tvTimes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVoiceTimesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVoiceTimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always giving false lets the inflater build the root's layout params
    // from the parent type but leaves the view detached; with a null parent those params are
    // dropped.
    View root = inflater.inflate(R.layout.view_voice_times, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null, because it is
      // dereferenced without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVoiceTimesBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first miss, break out with its id.
    int id;
    // The labelled block gives every failed lookup one shared error path. break skips the return,
    // and the code after the block turns the last assigned id into its resource name for the
    // exception message.
    missingId: {
      id = R.id.fl_left;
      FrameLayout flLeft = ViewBindings.findChildViewById(rootView, id);
      if (flLeft == null) {
        break missingId;
      }

      id = R.id.fl_right;
      FrameLayout flRight = ViewBindings.findChildViewById(rootView, id);
      if (flRight == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.lottie_left;
      LottieAnimationView lottieLeft = ViewBindings.findChildViewById(rootView, id);
      if (lottieLeft == null) {
        break missingId;
      }

      id = R.id.lottie_right;
      LottieAnimationView lottieRight = ViewBindings.findChildViewById(rootView, id);
      if (lottieRight == null) {
        break missingId;
      }

      id = R.id.tv_times;
      ShapedTextView tvTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvTimes == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; because each left and right pair
      // shares a type, swapping them would still compile but bind the wrong views.
      return new ViewVoiceTimesBinding((ConstraintLayout) rootView, flLeft, flRight, ivLeft, ivRight,
          lottieLeft, lottieRight, tvTimes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
