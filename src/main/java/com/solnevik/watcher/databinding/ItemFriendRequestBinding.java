/*
 * Binds the item_friend_request layout: a ShapedConstraintLayout root with eleven required
 * children. Among them are a Barrier, avatar and relation images, a warning container, the agree
 * action and several status text views. inflate delegates to bind, which checks each child in a
 * fixed order inside one labeled block, and the private constructor is reached only when all
 * eleven lookups succeed. Callers then read the public final fields directly, and none of them is
 * ever reassigned.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedConstraintLayout;
import com.mc.fastkit.view.shape.ShapedImageView;
import com.mc.fastkit.view.shape.ShapedLinearLayout;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

public final class ItemFriendRequestBinding implements ViewBinding {
  @NonNull
  private final ShapedConstraintLayout rootView;

  /**
   * The Barrier is a ConstraintLayout helper with an id, so it is found and null-checked like the
   * visible children.
   */
  @NonNull
  public final Barrier barrierWarning;

  @NonNull
  public final ShapedImageView ivAvatar;

  @NonNull
  public final ImageView ivRelation;

  @NonNull
  public final ShapedLinearLayout llWarning;

  @NonNull
  public final TextView tvAdded;

  @NonNull
  public final ShapedTextView tvAgree;

  @NonNull
  public final TextView tvExpired;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRelation;

  @NonNull
  public final TextView tvWarningTips;

  @NonNull
  public final View viewDivider;

  private ItemFriendRequestBinding(@NonNull ShapedConstraintLayout rootView,
      @NonNull Barrier barrierWarning, @NonNull ShapedImageView ivAvatar,
      @NonNull ImageView ivRelation, @NonNull ShapedLinearLayout llWarning,
      @NonNull TextView tvAdded, @NonNull ShapedTextView tvAgree, @NonNull TextView tvExpired,
      @NonNull TextView tvName, @NonNull TextView tvRelation, @NonNull TextView tvWarningTips,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.barrierWarning = barrierWarning;
    this.ivAvatar = ivAvatar;
    this.ivRelation = ivRelation;
    this.llWarning = llWarning;
    this.tvAdded = tvAdded;
    this.tvAgree = tvAgree;
    this.tvExpired = tvExpired;
    this.tvName = tvName;
    this.tvRelation = tvRelation;
    this.tvWarningTips = tvWarningTips;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ShapedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFriendRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent keeps the root's layout_ attributes. Attaching is done separately
    // so that inflate returns the item root, not the parent, before bind runs.
    View root = inflater.inflate(R.layout.item_friend_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendRequestBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so on exit from the block it holds the id whose
    // lookup returned null. For example, if the first ten views exist and view_divider does not,
    // ten assignments and lookups succeed and the eleventh breaks. getResourceName then turns
    // R.id.view_divider into a name such as package:id/view_divider for the message.
    missingId: {
      id = R.id.barrier_warning;
      Barrier barrierWarning = ViewBindings.findChildViewById(rootView, id);
      if (barrierWarning == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ShapedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_relation;
      ImageView ivRelation = ViewBindings.findChildViewById(rootView, id);
      if (ivRelation == null) {
        break missingId;
      }

      id = R.id.ll_warning;
      ShapedLinearLayout llWarning = ViewBindings.findChildViewById(rootView, id);
      if (llWarning == null) {
        break missingId;
      }

      id = R.id.tv_added;
      TextView tvAdded = ViewBindings.findChildViewById(rootView, id);
      if (tvAdded == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      ShapedTextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_expired;
      TextView tvExpired = ViewBindings.findChildViewById(rootView, id);
      if (tvExpired == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_relation;
      TextView tvRelation = ViewBindings.findChildViewById(rootView, id);
      if (tvRelation == null) {
        break missingId;
      }

      id = R.id.tv_warning_tips;
      TextView tvWarningTips = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningTips == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root is cast to ShapedConstraintLayout; a layout whose root is another type fails with
      // ClassCastException, even after all children were found.
      return new ItemFriendRequestBinding((ShapedConstraintLayout) rootView, barrierWarning,
          ivAvatar, ivRelation, llWarning, tvAdded, tvAgree, tvExpired, tvName, tvRelation,
          tvWarningTips, viewDivider);
    }
    // The message is built only on the failure path, so successful binds never touch Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
