/*
 * Binds the view_avatars layout to three ShapeableImageView fields and one ShapedTextView. inflate
 * builds the tree from the layout resource and hands the root to bind. bind checks each of the
 * four ids in order and builds the binding only if all are present. A missing id leads to a
 * NullPointerException that names the resource.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

public final class ViewAvatarsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivAvatarFirst;

  @NonNull
  public final ShapeableImageView ivAvatarSecond;

  @NonNull
  public final ShapeableImageView ivAvatarThird;

  @NonNull
  public final ShapedTextView tvNumber;

  private ViewAvatarsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivAvatarFirst, @NonNull ShapeableImageView ivAvatarSecond,
      @NonNull ShapeableImageView ivAvatarThird, @NonNull ShapedTextView tvNumber) {
    this.rootView = rootView;
    this.ivAvatarFirst = ivAvatarFirst;
    this.ivAvatarSecond = ivAvatarSecond;
    this.ivAvatarThird = ivAvatarThird;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAvatarsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAvatarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false keeps the returned view as the layout
    // root. A true attachToParent then adds it manually, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_avatars, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAvatarsBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so breaking out leaves the failed id behind. If
    // iv_avatar_third is missing, the message names iv_avatar_third, and tv_number is never
    // searched.
    missingId: {
      id = R.id.iv_avatar_first;
      ShapeableImageView ivAvatarFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarFirst == null) {
        break missingId;
      }

      id = R.id.iv_avatar_second;
      ShapeableImageView ivAvatarSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarSecond == null) {
        break missingId;
      }

      id = R.id.iv_avatar_third;
      ShapeableImageView ivAvatarThird = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarThird == null) {
        break missingId;
      }

      id = R.id.tv_number;
      ShapedTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // The ConstraintLayout cast relies on the root element of view_avatars; a different root
      // type throws ClassCastException here.
      return new ViewAvatarsBinding((ConstraintLayout) rootView, ivAvatarFirst, ivAvatarSecond,
          ivAvatarThird, tvNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
