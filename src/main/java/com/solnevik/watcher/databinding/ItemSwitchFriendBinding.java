/*
 * Holds typed references to the root ConstraintLayout and seven child views of the
 * item_switch_friend layout: an avatar, three image views, two text views and a relationship
 * label. The inflate overloads create the view tree and route it through bind. bind looks up the
 * children one by one in a fixed order and returns an instance only if all seven are present. The
 * first absent child stops the search and becomes the id named in the thrown NullPointerException,
 * so children after it are not looked up.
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

import com.mc.fastkit.view.shape.ShapedImageView;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

public final class ItemSwitchFriendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapedImageView ivAvatar;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final ImageView ivExperience;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ShapedTextView tvRelationShip;

  private ItemSwitchFriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapedImageView ivAvatar, @NonNull ImageView ivChecked,
      @NonNull ImageView ivExperience, @NonNull ImageView ivGender, @NonNull TextView tvDistance,
      @NonNull TextView tvName, @NonNull ShapedTextView tvRelationShip) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivChecked = ivChecked;
    this.ivExperience = ivExperience;
    this.ivGender = ivGender;
    this.tvDistance = tvDistance;
    this.tvName = tvName;
    this.tvRelationShip = tvRelationShip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSwitchFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no parent to build LayoutParams from,
    // and the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSwitchFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets fitting layout params; with attachToParent true it
    // must be non-null or addView fails.
    View root = inflater.inflate(R.layout.item_switch_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSwitchFriendBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    // Every failed lookup breaks out of this labeled block, which skips the constructor and falls
    // through to the throw with id still holding the failed lookup's value.
    missingId: {
      id = R.id.iv_avatar;
      ShapedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_checked;
      ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.iv_experience;
      ImageView ivExperience = ViewBindings.findChildViewById(rootView, id);
      if (ivExperience == null) {
        break missingId;
      }

      id = R.id.iv_gender;
      ImageView ivGender = ViewBindings.findChildViewById(rootView, id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_relationShip;
      // Example: if tv_relationShip is absent while the other six exist, id ends as
      // R.id.tv_relationShip and only that name appears in the message.
      ShapedTextView tvRelationShip = ViewBindings.findChildViewById(rootView, id);
      if (tvRelationShip == null) {
        break missingId;
      }

      return new ItemSwitchFriendBinding((ConstraintLayout) rootView, ivAvatar, ivChecked,
          ivExperience, ivGender, tvDistance, tvName, tvRelationShip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
