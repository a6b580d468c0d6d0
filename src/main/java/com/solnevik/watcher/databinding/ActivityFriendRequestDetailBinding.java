/*
 * Binds the layout R.layout.activity_friend_request_detail to an object holding typed references
 * to its fifteen identified child views plus the root. The inflate overloads inflate the layout
 * without attaching it, attach it manually if asked, and then delegate to bind. bind looks up each
 * id in turn, builds the instance only when all are present, and otherwise throws, naming the
 * first id that could not be found.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedImageView;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

public final class ActivityFriendRequestDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapedImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRelation;

  @NonNull
  public final RelativeLayout llBirthday;

  @NonNull
  public final RelativeLayout llSex;

  @NonNull
  public final RelativeLayout rlRelation;

  @NonNull
  public final RelativeLayout slAvatar;

  @NonNull
  public final ShapedTextView tvAgree;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvBirthdayLabel;

  @NonNull
  public final TextView tvMatchCode;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRelation;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvSexLabel;

  /**
   * The constructor is private, so bind is the only path to an instance and every argument has
   * already been checked as non-null.
   */
  private ActivityFriendRequestDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapedImageView ivAvatar, @NonNull ImageView ivBack, @NonNull ImageView ivRelation,
      @NonNull RelativeLayout llBirthday, @NonNull RelativeLayout llSex,
      @NonNull RelativeLayout rlRelation, @NonNull RelativeLayout slAvatar,
      @NonNull ShapedTextView tvAgree, @NonNull TextView tvBirthday,
      @NonNull TextView tvBirthdayLabel, @NonNull TextView tvMatchCode, @NonNull TextView tvName,
      @NonNull TextView tvRelation, @NonNull TextView tvSex, @NonNull TextView tvSexLabel) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivRelation = ivRelation;
    this.llBirthday = llBirthday;
    this.llSex = llSex;
    this.rlRelation = rlRelation;
    this.slAvatar = slAvatar;
    this.tvAgree = tvAgree;
    this.tvBirthday = tvBirthday;
    this.tvBirthdayLabel = tvBirthdayLabel;
    this.tvMatchCode = tvMatchCode;
    this.tvName = tvName;
    this.tvRelation = tvRelation;
    this.tvSex = tvSex;
    this.tvSexLabel = tvSexLabel;
  }

  /**
   * Returns the root as RelativeLayout rather than View, which the ViewBinding interface allows
   * through a covariant return type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passing no parent means the root's own layout attributes produce no LayoutParams until some
   * caller adds the view to a container.
   */
  @NonNull
  public static ActivityFriendRequestDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendRequestDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params during inflation; attaching is done
    // separately by addView, which throws a NullPointerException if attachToParent is true while
    // parent is null.
    View root = inflater.inflate(R.layout.activity_friend_request_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendRequestDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the block.
    int id;
    // The block exits through a labelled break as soon as one lookup returns null, and id is left
    // holding that lookup's value for the error message below.
    missingId: {
      id = R.id.iv_avatar;
      ShapedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_relation;
      ImageView ivRelation = ViewBindings.findChildViewById(rootView, id);
      if (ivRelation == null) {
        break missingId;
      }

      id = R.id.ll_birthday;
      RelativeLayout llBirthday = ViewBindings.findChildViewById(rootView, id);
      if (llBirthday == null) {
        break missingId;
      }

      id = R.id.ll_sex;
      RelativeLayout llSex = ViewBindings.findChildViewById(rootView, id);
      if (llSex == null) {
        break missingId;
      }

      id = R.id.rl_relation;
      RelativeLayout rlRelation = ViewBindings.findChildViewById(rootView, id);
      if (rlRelation == null) {
        break missingId;
      }

      // The declared RelativeLayout type is enforced when the found view is assigned, so a
      // different class under this id throws ClassCastException here.
      id = R.id.sl_avatar;
      RelativeLayout slAvatar = ViewBindings.findChildViewById(rootView, id);
      if (slAvatar == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      ShapedTextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_birthday_label;
      TextView tvBirthdayLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthdayLabel == null) {
        break missingId;
      }

      id = R.id.tv_match_code;
      TextView tvMatchCode = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchCode == null) {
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

      id = R.id.tv_sex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tv_sex_label;
      TextView tvSexLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSexLabel == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. The cast requires the root view itself to
      // be a RelativeLayout, otherwise ClassCastException is thrown.
      return new ActivityFriendRequestDetailBinding((RelativeLayout) rootView, ivAvatar, ivBack,
          ivRelation, llBirthday, llSex, rlRelation, slAvatar, tvAgree, tvBirthday, tvBirthdayLabel,
          tvMatchCode, tvName, tvRelation, tvSex, tvSexLabel);
    }
    // Only the first missing id is named: if tv_agree and tv_name were both absent, tv_agree is
    // checked first, breaks the block, and is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
