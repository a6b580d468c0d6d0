/*
 * Wraps the item_permission_type layout, which has a ConstraintLayout root with seven required
 * children: a ShapedConstraintLayout, a ShapedFrameLayout, a LottieAnimationView, an ImageView and
 * three text views. inflate builds the tree and passes its root to bind. bind finds each child by
 * id in a fixed order and hands them to the private constructor, which fills final fields. If a
 * child is missing, bind throws with that view's resource name, so a returned binding has every
 * field set.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.mc.fastkit.view.shape.ShapedConstraintLayout;
import com.mc.fastkit.view.shape.ShapedFrameLayout;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

public final class ItemPermissionTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapedConstraintLayout clContent;

  @NonNull
  public final ShapedFrameLayout flFrame;

  @NonNull
  public final LottieAnimationView ivFinger;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final ShapedTextView tvSettings;

  @NonNull
  public final TextView tvTitle;

  private ItemPermissionTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapedConstraintLayout clContent, @NonNull ShapedFrameLayout flFrame,
      @NonNull LottieAnimationView ivFinger, @NonNull ImageView ivIcon, @NonNull TextView tvDesc,
      @NonNull ShapedTextView tvSettings, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.flFrame = flFrame;
    this.ivFinger = ivFinger;
    this.ivIcon = ivIcon;
    this.tvDesc = tvDesc;
    this.tvSettings = tvSettings;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPermissionTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPermissionTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root parent's layout params without adding
    // it; addView below does the adding and fails if parent is null.
    View root = inflater.inflate(R.layout.item_permission_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPermissionTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order decides what is reported: if both fl_frame and tv_desc are absent, the block is left
      // at fl_frame and the five later lookups never run.
      id = R.id.cl_content;
      ShapedConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.fl_frame;
      ShapedFrameLayout flFrame = ViewBindings.findChildViewById(rootView, id);
      if (flFrame == null) {
        break missingId;
      }

      id = R.id.iv_finger;
      LottieAnimationView ivFinger = ViewBindings.findChildViewById(rootView, id);
      if (ivFinger == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_settings;
      ShapedTextView tvSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvSettings == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after every child is found; a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new ItemPermissionTypeBinding((ConstraintLayout) rootView, clContent, flFrame,
          ivFinger, ivIcon, tvDesc, tvSettings, tvTitle);
    }
    // getResourceName converts the numeric id to its resource name so the message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
