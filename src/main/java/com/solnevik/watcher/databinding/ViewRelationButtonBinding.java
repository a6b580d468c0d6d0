/*
 * Gives typed access to the sixteen child views of the view_relation_button layout, which are
 * named in four parallel sets: good_friend, lover, other and relatives. Each set has an ImageView,
 * a label ImageView, a FrameLayout and a TextView. The static inflate methods create the view tree
 * and pass its root to bind, and bind can also wrap a tree that already exists. bind checks each
 * child in a fixed order and constructs the binding only once all sixteen are found, so any
 * instance that exists has every field set.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.watcher.R;

public final class ViewRelationButtonBinding implements ViewBinding {
  /**
   * The ConstraintLayout that bind was given; getRoot returns this same instance, so adding or
   * removing it from a parent affects the whole bound tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGoodFriend;

  @NonNull
  public final ImageView ivGoodFriendLabel;

  @NonNull
  public final ImageView ivLover;

  @NonNull
  public final ImageView ivLoverLabel;

  @NonNull
  public final ImageView ivOther;

  @NonNull
  public final ImageView ivOtherLabel;

  @NonNull
  public final ImageView ivRelatives;

  @NonNull
  public final ImageView ivRelativesLabel;

  @NonNull
  public final FrameLayout labelGoodFriend;

  @NonNull
  public final FrameLayout labelLover;

  @NonNull
  public final FrameLayout labelOther;

  @NonNull
  public final FrameLayout labelRelatives;

  @NonNull
  public final TextView tvGoodFriend;

  @NonNull
  public final TextView tvLover;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final TextView tvRelatives;

  private ViewRelationButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGoodFriend, @NonNull ImageView ivGoodFriendLabel,
      @NonNull ImageView ivLover, @NonNull ImageView ivLoverLabel, @NonNull ImageView ivOther,
      @NonNull ImageView ivOtherLabel, @NonNull ImageView ivRelatives,
      @NonNull ImageView ivRelativesLabel, @NonNull FrameLayout labelGoodFriend,
      @NonNull FrameLayout labelLover, @NonNull FrameLayout labelOther,
      @NonNull FrameLayout labelRelatives, @NonNull TextView tvGoodFriend, @NonNull TextView tvLover,
      @NonNull TextView tvOther, @NonNull TextView tvRelatives) {
    this.rootView = rootView;
    this.ivGoodFriend = ivGoodFriend;
    this.ivGoodFriendLabel = ivGoodFriendLabel;
    this.ivLover = ivLover;
    this.ivLoverLabel = ivLoverLabel;
    this.ivOther = ivOther;
    this.ivOtherLabel = ivOtherLabel;
    this.ivRelatives = ivRelatives;
    this.ivRelativesLabel = ivRelativesLabel;
    this.labelGoodFriend = labelGoodFriend;
    this.labelLover = labelLover;
    this.labelOther = labelOther;
    this.labelRelatives = labelRelatives;
    this.tvGoodFriend = tvGoodFriend;
    this.tvLover = tvLover;
    this.tvOther = tvOther;
    this.tvRelatives = tvRelatives;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRelationButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no container: the root comes back detached, and its layout_
    // attributes do not become LayoutParams until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRelationButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the return value is always the inflated root rather than
    // the parent; the parent only supplies LayoutParams when it is not null.
    View root = inflater.inflate(R.layout.view_relation_button, parent, false);
    if (attachToParent) {
      // Manual attach after inflation; it happens before bind, so the view stays in the parent
      // even if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRelationButtonBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress, so after a break it names the first view that could
    // not be found.
    int id;
    // Any null result breaks to the code after this block; the return inside is reached only when
    // every lookup succeeded. Because the checks run top to bottom, a layout missing both tv_lover
    // and tv_other reports tv_lover.
    missingId: {
      id = R.id.iv_good_friend;
      // Only views below rootView are searched, never rootView itself; a found view of another
      // class fails with ClassCastException at this assignment, not with the missing-view error.
      ImageView ivGoodFriend = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodFriend == null) {
        break missingId;
      }

      id = R.id.iv_good_friend_label;
      ImageView ivGoodFriendLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodFriendLabel == null) {
        break missingId;
      }

      id = R.id.iv_lover;
      ImageView ivLover = ViewBindings.findChildViewById(rootView, id);
      if (ivLover == null) {
        break missingId;
      }

      id = R.id.iv_lover_label;
      ImageView ivLoverLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivLoverLabel == null) {
        break missingId;
      }

      id = R.id.iv_other;
      ImageView ivOther = ViewBindings.findChildViewById(rootView, id);
      if (ivOther == null) {
        break missingId;
      }

      id = R.id.iv_other_label;
      ImageView ivOtherLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivOtherLabel == null) {
        break missingId;
      }

      id = R.id.iv_relatives;
      ImageView ivRelatives = ViewBindings.findChildViewById(rootView, id);
      if (ivRelatives == null) {
        break missingId;
      }

      id = R.id.iv_relatives_label;
      ImageView ivRelativesLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivRelativesLabel == null) {
        break missingId;
      }

      id = R.id.label_good_friend;
      FrameLayout labelGoodFriend = ViewBindings.findChildViewById(rootView, id);
      if (labelGoodFriend == null) {
        break missingId;
      }

      id = R.id.label_lover;
      FrameLayout labelLover = ViewBindings.findChildViewById(rootView, id);
      if (labelLover == null) {
        break missingId;
      }

      id = R.id.label_other;
      FrameLayout labelOther = ViewBindings.findChildViewById(rootView, id);
      if (labelOther == null) {
        break missingId;
      }

      id = R.id.label_relatives;
      FrameLayout labelRelatives = ViewBindings.findChildViewById(rootView, id);
      if (labelRelatives == null) {
        break missingId;
      }

      id = R.id.tv_good_friend;
      TextView tvGoodFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodFriend == null) {
        break missingId;
      }

      id = R.id.tv_lover;
      TextView tvLover = ViewBindings.findChildViewById(rootView, id);
      if (tvLover == null) {
        break missingId;
      }

      id = R.id.tv_other;
      TextView tvOther = ViewBindings.findChildViewById(rootView, id);
      if (tvOther == null) {
        break missingId;
      }

      id = R.id.tv_relatives;
      TextView tvRelatives = ViewBindings.findChildViewById(rootView, id);
      if (tvRelatives == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout is unchecked and happens only after every child is
      // found, so a root of another type throws ClassCastException here.
      return new ViewRelationButtonBinding((ConstraintLayout) rootView, ivGoodFriend,
          ivGoodFriendLabel, ivLover, ivLoverLabel, ivOther, ivOtherLabel, ivRelatives,
          ivRelativesLabel, labelGoodFriend, labelLover, labelOther, labelRelatives, tvGoodFriend,
          tvLover, tvOther, tvRelatives);
    }
    // The numeric id becomes a package:type/entry resource name for the message; an id these
    // resources do not know makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
