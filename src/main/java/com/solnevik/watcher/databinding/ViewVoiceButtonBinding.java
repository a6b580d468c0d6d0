/*
 * Wraps the view_voice_button layout, a ConstraintLayout root with five children: a
 * ShapedFrameLayout, two ShapedImageViews, an ImageView and a CircleProgressBar. inflate builds
 * the view tree from the layout resource and may attach it to a parent, then calls bind. bind
 * resolves the children by id in field order, and only when all five exist does it call the
 * private constructor. On the first missing child it throws a NullPointerException that carries
 * that child's resource name.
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

import com.dinuscxj.progressbar.CircleProgressBar;
import com.mc.fastkit.view.shape.ShapedFrameLayout;
import com.mc.fastkit.view.shape.ShapedImageView;
import com.solnevik.watcher.R;

public final class ViewVoiceButtonBinding implements ViewBinding {
  /**
   * Returned by getRoot; callers add this view to the hierarchy when they inflate without
   * attaching.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapedFrameLayout flButton;

  @NonNull
  public final ShapedImageView ivDelete;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ShapedImageView ivOk;

  /**
   * Resolved by the id R.id.progressBar, which uses a different naming style from the other ids in
   * this layout.
   */
  @NonNull
  public final CircleProgressBar progressBar;

  private ViewVoiceButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapedFrameLayout flButton, @NonNull ShapedImageView ivDelete,
      @NonNull ImageView ivIcon, @NonNull ShapedImageView ivOk,
      @NonNull CircleProgressBar progressBar) {
    this.rootView = rootView;
    this.flButton = flButton;
    this.ivDelete = ivDelete;
    this.ivIcon = ivIcon;
    this.ivOk = ivOk;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVoiceButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and gives it no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVoiceButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given the parent for layout params but is told not to attach; attaching is
    // done by hand below so that bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.view_voice_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVoiceButtonBinding bind(@NonNull View rootView) {
    // The first lookup that fails breaks out with its id for the error below.
    int id;
    missingId: {
      // Five lookups in sequence: if fl_button, iv_delete and iv_icon resolve but iv_ok does not,
      // id equals R.id.iv_ok at the break, and progressBar is never searched for.
      id = R.id.fl_button;
      ShapedFrameLayout flButton = ViewBindings.findChildViewById(rootView, id);
      if (flButton == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ShapedImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_ok;
      ShapedImageView ivOk = ViewBindings.findChildViewById(rootView, id);
      if (ivOk == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CircleProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout and throws ClassCastException for
      // any other root type.
      return new ViewVoiceButtonBinding((ConstraintLayout) rootView, flButton, ivDelete, ivIcon,
          ivOk, progressBar);
    }
    // Converts the numeric id of the first missing view into its resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
