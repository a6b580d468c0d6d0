/*
 * Binds the view_marker_avatar_track layout: a ConstraintLayout root holding a nested
 * ConstraintLayout and two images. Both inflate methods hand the fresh root to bind, which
 * resolves the three children by id and builds the binding only when every one is found.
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

import com.solnevik.watcher.R;

public final class ViewMarkerAvatarTrackBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout avatarLayout;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivPosition;

  private ViewMarkerAvatarTrackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout avatarLayout, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivPosition) {
    this.rootView = rootView;
    this.avatarLayout = avatarLayout;
    this.ivAvatar = ivAvatar;
    this.ivPosition = ivPosition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMarkerAvatarTrackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMarkerAvatarTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; adding is done below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.view_marker_avatar_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMarkerAvatarTrackBinding bind(@NonNull View rootView) {
    // The first child that is not found breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.avatarLayout;
      // The search covers the root's descendants, so ids inside avatarLayout resolve, but the
      // root's own id does not.
      ConstraintLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_position;
      ImageView ivPosition = ViewBindings.findChildViewById(rootView, id);
      if (ivPosition == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ViewMarkerAvatarTrackBinding((ConstraintLayout) rootView, avatarLayout, ivAvatar,
          ivPosition);
    }
    // Example: if iv_position is missing, the message ends in package:id/iv_position.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
