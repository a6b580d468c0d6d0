/*
 * Wraps the layout R.layout.activity_friend_info in an object whose public final fields point at
 * its views, so callers don't need repeated findViewById calls. Both inflate methods inflate the
 * layout detached, add it to a parent only on request, and then pass the root to bind. bind can
 * also be called directly on a view that already holds this layout. It resolves every id in a
 * fixed order and either returns a fully populated instance or throws, naming the first id it
 * could not find.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedImageView;
import com.mc.fastkit.view.shape.ShapedLabelView;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

/**
 * Every field is final and set once by the private constructor, so an instance can only come from
 * inflate or bind and never points at different views later.
 */
public final class ActivityFriendInfoBinding implements ViewBinding {
  /**
   * The inflated root is kept private and exposed through getRoot, whose return type is narrowed
   * from View to RelativeLayout so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The public fields are non-null by construction, because bind creates an instance only after
   * every lookup has succeeded, so callers can use them without null checks.
   */
  @NonNull
  public final ShapedImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ShapedLabelView ivChat;

  @NonNull
  public final ShapedTextView ivDelete;

  @NonNull
  public final ImageView ivRelation;

  @NonNull
  public final RelativeLayout llAddDate;

  @NonNull
  public final RelativeLayout llPermissions;

  @NonNull
  public final RelativeLayout llSex;

  @NonNull
  public final RelativeLayout rlAvatar;

  @NonNull
  public final RelativeLayout rlRelation;

  @NonNull
  public final RelativeLayout rlRemark;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView tvAddDate;

  @NonNull
  public final TextView tvAddDateLabel;

  @NonNull
  public final TextView tvMatchCode;

  @NonNull
  public final ShapedTextView tvNotFriend;

  @NonNull
  public final TextView tvPermissions;

  @NonNull
  public final TextView tvPermissionsLabel;

  @NonNull
  public final TextView tvRelation;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvSexLabel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUsername;

  /**
   * Declared as plain View, so this binding offers no widget-specific methods for this element and
   * callers must cast to get them.
   */
  @NonNull
  public final View viewDeleteOrLogout;

  private ActivityFriendInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapedImageView ivAvatar, @NonNull ImageView ivBack,
      @NonNull ShapedLabelView ivChat, @NonNull ShapedTextView ivDelete,
      @NonNull ImageView ivRelation, @NonNull RelativeLayout llAddDate,
      @NonNull RelativeLayout llPermissions, @NonNull RelativeLayout llSex,
      @NonNull RelativeLayout rlAvatar, @NonNull RelativeLayout rlRelation,
      @NonNull RelativeLayout rlRemark, @NonNull LinearLayout toolbar, @NonNull TextView tvAddDate,
      @NonNull TextView tvAddDateLabel, @NonNull TextView tvMatchCode,
      @NonNull ShapedTextView tvNotFriend, @NonNull TextView tvPermissions,
      @NonNull TextView tvPermissionsLabel, @NonNull TextView tvRelation, @NonNull TextView tvRemark,
      @NonNull TextView tvSex, @NonNull TextView tvSexLabel, @NonNull TextView tvTitle,
      @NonNull TextView tvUsername, @NonNull View viewDeleteOrLogout) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivChat = ivChat;
    this.ivDelete = ivDelete;
    this.ivRelation = ivRelation;
    this.llAddDate = llAddDate;
    this.llPermissions = llPermissions;
    this.llSex = llSex;
    this.rlAvatar = rlAvatar;
    this.rlRelation = rlRelation;
    this.rlRemark = rlRemark;
    this.toolbar = toolbar;
    this.tvAddDate = tvAddDate;
    this.tvAddDateLabel = tvAddDateLabel;
    this.tvMatchCode = tvMatchCode;
    this.tvNotFriend = tvNotFriend;
    this.tvPermissions = tvPermissions;
    this.tvPermissionsLabel = tvPermissionsLabel;
    this.tvRelation = tvRelation;
    this.tvRemark = tvRemark;
    this.tvSex = tvSex;
    this.tvSexLabel = tvSexLabel;
    this.tvTitle = tvTitle;
    this.tvUsername = tvUsername;
    this.viewDeleteOrLogout = viewDeleteOrLogout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params from, so the root's
   * layout_width and layout_height attributes are not turned into LayoutParams until the view is
   * added somewhere.
   */
  @NonNull
  public static ActivityFriendInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach false and added by hand afterwards, but the parent
    // is still passed so the root gets layout params suited to it. If attachToParent is true and
    // parent is null, parent.addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_friend_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind sees the same tree whether or not the root was just attached, since the lookups only
    // search below the root.
    return bind(root);
  }

  @NonNull
  public static ActivityFriendInfoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the block.
    int id;
    // Each step writes its id into the shared variable id before searching, so when a break fires,
    // id still holds the missing one and the code after the block can name it.
    missingId: {
      id = R.id.iv_avatar;
      // findChildViewById returns a generic View subtype that is assigned here without a check, so
      // a view of another class under this id fails with ClassCastException at the assignment
      // rather than later.
      ShapedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_chat;
      ShapedLabelView ivChat = ViewBindings.findChildViewById(rootView, id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ShapedTextView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_relation;
      ImageView ivRelation = ViewBindings.findChildViewById(rootView, id);
      if (ivRelation == null) {
        break missingId;
      }

      id = R.id.ll_add_date;
      RelativeLayout llAddDate = ViewBindings.findChildViewById(rootView, id);
      if (llAddDate == null) {
        break missingId;
      }

      id = R.id.ll_permissions;
      RelativeLayout llPermissions = ViewBindings.findChildViewById(rootView, id);
      if (llPermissions == null) {
        break missingId;
      }

      id = R.id.ll_sex;
      RelativeLayout llSex = ViewBindings.findChildViewById(rootView, id);
      if (llSex == null) {
        break missingId;
      }

      id = R.id.rl_avatar;
      RelativeLayout rlAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rlAvatar == null) {
        break missingId;
      }

      id = R.id.rl_relation;
      RelativeLayout rlRelation = ViewBindings.findChildViewById(rootView, id);
      if (rlRelation == null) {
        break missingId;
      }

      id = R.id.rl_remark;
      RelativeLayout rlRemark = ViewBindings.findChildViewById(rootView, id);
      if (rlRemark == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_add_date;
      TextView tvAddDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDate == null) {
        break missingId;
      }

      id = R.id.tv_add_date_label;
      TextView tvAddDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDateLabel == null) {
        break missingId;
      }

      id = R.id.tv_match_code;
      TextView tvMatchCode = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchCode == null) {
        break missingId;
      }

      id = R.id.tv_not_friend;
      ShapedTextView tvNotFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvNotFriend == null) {
        break missingId;
      }

      id = R.id.tv_permissions;
      TextView tvPermissions = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissions == null) {
        break missingId;
      }

      id = R.id.tv_permissions_label;
      TextView tvPermissionsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionsLabel == null) {
        break missingId;
      }

      id = R.id.tv_relation;
      TextView tvRelation = ViewBindings.findChildViewById(rootView, id);
      if (tvRelation == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.view_delete_or_logout;
      View viewDeleteOrLogout = ViewBindings.findChildViewById(rootView, id);
      if (viewDeleteOrLogout == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups succeeded. The root passed in must itself be a
      // RelativeLayout; any other type throws ClassCastException here, after every child has
      // already been found.
      return new ActivityFriendInfoBinding((RelativeLayout) rootView, ivAvatar, ivBack, ivChat,
          ivDelete, ivRelation, llAddDate, llPermissions, llSex, rlAvatar, rlRelation, rlRemark,
          toolbar, tvAddDate, tvAddDateLabel, tvMatchCode, tvNotFriend, tvPermissions,
          tvPermissionsLabel, tvRelation, tvRemark, tvSex, tvSexLabel, tvTitle, tvUsername,
          viewDeleteOrLogout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name for the message. Because lookups run in the order above, if both
    // iv_back and tv_title were absent, only iv_back would be reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception instead of returning null means callers never receive a partly
    // bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
