/*
 * Binds the view_marker_avatar layout, a ConstraintLayout root whose children include a nested
 * ConstraintLayout, three images, a LinearLayout and a ShapedTextView. Inflation always ends in
 * bind, which resolves all six by id in a fixed order and builds the binding only if each is
 * present. Because each lookup searches the whole subtree below the root, views nested inside
 * avatarLayout or stateLayout are found the same way as direct children.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

public final class ViewMarkerAvatarBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; distinct from avatarLayout, which is a ConstraintLayout
   * inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout avatarLayout;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivOffline;

  @NonNull
  public final LinearLayout stateLayout;

  @NonNull
  public final ShapedTextView tvStatus;

  private ViewMarkerAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout avatarLayout, @NonNull ImageView ivAvatar, @NonNull ImageView ivLock,
      @NonNull ImageView ivOffline, @NonNull LinearLayout stateLayout,
      @NonNull ShapedTextView tvStatus) {
    this.rootView = rootView;
    this.avatarLayout = avatarLayout;
    this.ivAvatar = ivAvatar;
    this.ivLock = ivLock;
    this.ivOffline = ivOffline;
    this.stateLayout = stateLayout;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMarkerAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMarkerAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; that happens below only on request, and then parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.view_marker_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMarkerAvatarBinding bind(@NonNull View rootView) {
    // The first child that is not found breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.avatarLayout;
      // Searches the root's descendants only, so the nested avatarLayout is found but the root
      // itself would not be.
      ConstraintLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_offline;
      ImageView ivOffline = ViewBindings.findChildViewById(rootView, id);
      if (ivOffline == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      LinearLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.tv_status;
      ShapedTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // All six children exist at this point; the root must still be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new ViewMarkerAvatarBinding((ConstraintLayout) rootView, avatarLayout, ivAvatar, ivLock,
          ivOffline, stateLayout, tvStatus);
    }
    // With iv_lock and tv_status both missing, the break happens at iv_lock, so only
    // package:id/iv_lock appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
