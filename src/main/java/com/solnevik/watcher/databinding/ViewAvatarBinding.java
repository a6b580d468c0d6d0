/*
 * Binds the view_avatar layout to typed fields: a loading animation, three ShapedFrameLayout
 * layers, the avatar image and an edit tag. Inflating produces the view tree, and bind then
 * resolves the six required children in a fixed order. The first child that is absent stops the
 * lookup and raises a NullPointerException carrying its resource name. Otherwise all six views and
 * the ConstraintLayout root go into the private constructor, and the fields never change after
 * that.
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
import com.google.android.material.imageview.ShapeableImageView;
import com.mc.fastkit.view.shape.ShapedFrameLayout;
import com.solnevik.watcher.R;

public final class ViewAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView avatarLoading;

  @NonNull
  public final ShapedFrameLayout flFrame;

  @NonNull
  public final ShapedFrameLayout flLoading;

  @NonNull
  public final ShapedFrameLayout flStroke;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivEditTag;

  private ViewAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView avatarLoading, @NonNull ShapedFrameLayout flFrame,
      @NonNull ShapedFrameLayout flLoading, @NonNull ShapedFrameLayout flStroke,
      @NonNull ShapeableImageView ivAvatar, @NonNull ImageView ivEditTag) {
    this.rootView = rootView;
    this.avatarLoading = avatarLoading;
    this.flFrame = flFrame;
    this.flLoading = flLoading;
    this.flStroke = flStroke;
    this.ivAvatar = ivAvatar;
    this.ivEditTag = ivEditTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from a container, and it stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded to the inflater: inflating with false always
    // returns the layout's own root, which bind needs. Attaching is then done separately with
    // addView.
    View root = inflater.inflate(R.layout.view_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAvatarBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run top to bottom and stop at the first null. id keeps the id of the failed
    // lookup for the error message after the block; for example, a missing fl_loading means
    // avatar_loading and fl_frame were already found.
    missingId: {
      id = R.id.avatar_loading;
      LottieAnimationView avatarLoading = ViewBindings.findChildViewById(rootView, id);
      if (avatarLoading == null) {
        break missingId;
      }

      id = R.id.fl_frame;
      ShapedFrameLayout flFrame = ViewBindings.findChildViewById(rootView, id);
      if (flFrame == null) {
        break missingId;
      }

      id = R.id.fl_loading;
      ShapedFrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.fl_stroke;
      ShapedFrameLayout flStroke = ViewBindings.findChildViewById(rootView, id);
      if (flStroke == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_edit_tag;
      ImageView ivEditTag = ViewBindings.findChildViewById(rootView, id);
      if (ivEditTag == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The root must really be a ConstraintLayout, or
      // this cast throws.
      return new ViewAvatarBinding((ConstraintLayout) rootView, avatarLoading, flFrame, flLoading,
          flStroke, ivAvatar, ivEditTag);
    }
    // getResourceName turns the numeric id into its full resource name, so the error shows which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
