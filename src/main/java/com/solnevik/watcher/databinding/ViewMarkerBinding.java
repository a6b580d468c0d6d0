/*
 * Holds typed references to the views of the view_marker layout. Its ConstraintLayout root
 * contains three FrameLayouts, four images (one a ShapedImageView), a LinearLayout and a
 * ShapedLabelView. The inflate overloads build the view tree and pass its root to bind, which
 * resolves the nine children in a fixed order. The binding is built only when all nine exist.
 * Callers reach the root through getRoot and the children through the public final fields, which
 * bind sets once.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedImageView;
import com.mc.fastkit.view.shape.ShapedLabelView;
import com.solnevik.watcher.R;

public final class ViewMarkerBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout
   * rather than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is assigned once in the constructor from a view that bind found under
   * the root, so none is null on a live instance. They refer to the same view objects that sit in
   * the tree.
   */
  @NonNull
  public final FrameLayout avatarLayout;

  @NonNull
  public final FrameLayout friendAvatarLayout;

  @NonNull
  public final ShapedImageView ivAddTag;

  @NonNull
  public final ImageView ivAvatarFriend;

  @NonNull
  public final ImageView ivAvatarSelf;

  @NonNull
  public final ImageView ivPosition;

  @NonNull
  public final FrameLayout selfAvatarLayout;

  @NonNull
  public final LinearLayout stateLayout;

  @NonNull
  public final ShapedLabelView tvStatus;

  private ViewMarkerBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout avatarLayout,
      @NonNull FrameLayout friendAvatarLayout, @NonNull ShapedImageView ivAddTag,
      @NonNull ImageView ivAvatarFriend, @NonNull ImageView ivAvatarSelf,
      @NonNull ImageView ivPosition, @NonNull FrameLayout selfAvatarLayout,
      @NonNull LinearLayout stateLayout, @NonNull ShapedLabelView tvStatus) {
    this.rootView = rootView;
    this.avatarLayout = avatarLayout;
    this.friendAvatarLayout = friendAvatarLayout;
    this.ivAddTag = ivAddTag;
    this.ivAvatarFriend = ivAvatarFriend;
    this.ivAvatarSelf = ivAvatarSelf;
    this.ivPosition = ivPosition;
    this.selfAvatarLayout = selfAvatarLayout;
    this.stateLayout = stateLayout;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to resolve the root's XML layout params against.
    // A caller that adds the root to a container later must supply params or accept that
    // container's defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build matching layout params. Attaching is
    // done separately so that the returned view is the layout's root, which is what bind requires.
    View root = inflater.inflate(R.layout.view_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMarkerBinding bind(@NonNull View rootView) {
    // On the first missing child, leaves the block with its id for the error below.
    int id;
    // The checks run in field order, so when several ids are absent the message names the first.
    // For example, if both iv_position and tv_status are missing, the error reports only
    // iv_position.
    missingId: {
      id = R.id.avatarLayout;
      FrameLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.friendAvatarLayout;
      FrameLayout friendAvatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (friendAvatarLayout == null) {
        break missingId;
      }

      id = R.id.iv_add_tag;
      ShapedImageView ivAddTag = ViewBindings.findChildViewById(rootView, id);
      if (ivAddTag == null) {
        break missingId;
      }

      id = R.id.iv_avatar_friend;
      ImageView ivAvatarFriend = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarFriend == null) {
        break missingId;
      }

      id = R.id.iv_avatar_self;
      ImageView ivAvatarSelf = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarSelf == null) {
        break missingId;
      }

      id = R.id.iv_position;
      ImageView ivPosition = ViewBindings.findChildViewById(rootView, id);
      if (ivPosition == null) {
        break missingId;
      }

      id = R.id.selfAvatarLayout;
      FrameLayout selfAvatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (selfAvatarLayout == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      LinearLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.tv_status;
      ShapedLabelView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root cast comes last, so a root of another type passes every child lookup and then
      // fails with ClassCastException.
      return new ViewMarkerBinding((ConstraintLayout) rootView, avatarLayout, friendAvatarLayout,
          ivAddTag, ivAvatarFriend, ivAvatarSelf, ivPosition, selfAvatarLayout, stateLayout,
          tvStatus);
    }
    // getResourceName gives the id in package:type/entry form, so the exception message shows a
    // readable name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
