/*
 * Binds the activity_user_info_edit layout to twenty-five typed child views plus its LinearLayout
 * root. inflate builds the view tree and hands the root to bind. bind fetches each field's view by
 * ID in field order and stops at the first absent one. Only when all twenty-five are found does it
 * call the private constructor. Because every lookup must succeed, each of these IDs has to exist
 * under the root of whichever activity_user_info_edit resource is inflated, even for views a
 * screen may hide.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.mc.fastkit.view.shape.ShapedFrameLayout;
import com.mc.fastkit.view.shape.ShapedImageView;
import com.mc.fastkit.view.shape.ShapedLinearLayout;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

public final class ActivityUserInfoEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapedFrameLayout flAvatar;

  @NonNull
  public final ShapedFrameLayout flFriendAvatar;

  /**
   * This one is the fastkit ShapedImageView, while ivAvatar and ivFriendAvatar are Material
   * ShapeableImageView. Swapping the class in the layout requires changing the matching field type
   * here too.
   */
  @NonNull
  public final ShapedImageView ivAnniversaryFriendAvatar;

  @NonNull
  public final ImageView ivAnniversaryFriendForward;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ShapeableImageView ivFriendAvatar;

  @NonNull
  public final ShapedLinearLayout llAnniversary;

  @NonNull
  public final LinearLayout llAnniversaryName;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LinearLayout llSex;

  @NonNull
  public final LinearLayout llUsername;

  /**
   * Its type is LinearLayout, while rlAnniversaryFriend and rlAvatar are RelativeLayout. Each
   * field's type must match the class the layout declares for that ID.
   */
  @NonNull
  public final LinearLayout rlAnniversaryDate;

  @NonNull
  public final RelativeLayout rlAnniversaryFriend;

  @NonNull
  public final RelativeLayout rlAvatar;

  @NonNull
  public final ShapedLinearLayout rlInfo;

  @NonNull
  public final TextView tvAnniversaryDate;

  @NonNull
  public final TextView tvAnniversaryName;

  /**
   * tvLogout and tvUnsubscribe are ShapedTextView; every other tv field is a plain TextView.
   */
  @NonNull
  public final ShapedTextView tvLogout;

  @NonNull
  public final TextView tvMatchCode;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ShapedTextView tvUnsubscribe;

  @NonNull
  public final TextView tvUsername;

  private ActivityUserInfoEditBinding(@NonNull LinearLayout rootView,
      @NonNull ShapedFrameLayout flAvatar, @NonNull ShapedFrameLayout flFriendAvatar,
      @NonNull ShapedImageView ivAnniversaryFriendAvatar,
      @NonNull ImageView ivAnniversaryFriendForward, @NonNull ShapeableImageView ivAvatar,
      @NonNull ImageView ivBack, @NonNull ShapeableImageView ivFriendAvatar,
      @NonNull ShapedLinearLayout llAnniversary, @NonNull LinearLayout llAnniversaryName,
      @NonNull LinearLayout llPhone, @NonNull LinearLayout llSex, @NonNull LinearLayout llUsername,
      @NonNull LinearLayout rlAnniversaryDate, @NonNull RelativeLayout rlAnniversaryFriend,
      @NonNull RelativeLayout rlAvatar, @NonNull ShapedLinearLayout rlInfo,
      @NonNull TextView tvAnniversaryDate, @NonNull TextView tvAnniversaryName,
      @NonNull ShapedTextView tvLogout, @NonNull TextView tvMatchCode, @NonNull TextView tvPhone,
      @NonNull TextView tvSex, @NonNull TextView tvTitle, @NonNull ShapedTextView tvUnsubscribe,
      @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.flAvatar = flAvatar;
    this.flFriendAvatar = flFriendAvatar;
    this.ivAnniversaryFriendAvatar = ivAnniversaryFriendAvatar;
    this.ivAnniversaryFriendForward = ivAnniversaryFriendForward;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivFriendAvatar = ivFriendAvatar;
    this.llAnniversary = llAnniversary;
    this.llAnniversaryName = llAnniversaryName;
    this.llPhone = llPhone;
    this.llSex = llSex;
    this.llUsername = llUsername;
    this.rlAnniversaryDate = rlAnniversaryDate;
    this.rlAnniversaryFriend = rlAnniversaryFriend;
    this.rlAvatar = rlAvatar;
    this.rlInfo = rlInfo;
    this.tvAnniversaryDate = tvAnniversaryDate;
    this.tvAnniversaryName = tvAnniversaryName;
    this.tvLogout = tvLogout;
    this.tvMatchCode = tvMatchCode;
    this.tvPhone = tvPhone;
    this.tvSex = tvSex;
    this.tvTitle = tvTitle;
    this.tvUnsubscribe = tvUnsubscribe;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root instance on each call; the binding holds no state beyond these view
    // references.
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: the root gets no container layout params and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attaching. With true, the inflater would return
    // parent instead of the layout root, and bind would then cast parent and search under it.
    View root = inflater.inflate(R.layout.activity_user_info_edit, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here, before any lookup.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoEditBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.fl_avatar;
      // findChildViewById is generic and unchecked, so a wrong view class in the layout surfaces
      // as a ClassCastException on this assignment, not as the missing-view error below.
      ShapedFrameLayout flAvatar = ViewBindings.findChildViewById(rootView, id);
      if (flAvatar == null) {
        break missingId;
      }

      id = R.id.fl_friend_avatar;
      ShapedFrameLayout flFriendAvatar = ViewBindings.findChildViewById(rootView, id);
      if (flFriendAvatar == null) {
        break missingId;
      }

      id = R.id.iv_anniversary_friend_avatar;
      ShapedImageView ivAnniversaryFriendAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAnniversaryFriendAvatar == null) {
        break missingId;
      }

      id = R.id.iv_anniversary_friend_forward;
      ImageView ivAnniversaryFriendForward = ViewBindings.findChildViewById(rootView, id);
      if (ivAnniversaryFriendForward == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // R.id.iv_back is one ID value shared with other layouts. bind searches only under the root
      // it is given, so the same value resolves to this layout's view.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_friend_avatar;
      ShapeableImageView ivFriendAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivFriendAvatar == null) {
        break missingId;
      }

      id = R.id.ll_anniversary;
      ShapedLinearLayout llAnniversary = ViewBindings.findChildViewById(rootView, id);
      if (llAnniversary == null) {
        break missingId;
      }

      id = R.id.ll_anniversary_name;
      LinearLayout llAnniversaryName = ViewBindings.findChildViewById(rootView, id);
      if (llAnniversaryName == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.ll_sex;
      LinearLayout llSex = ViewBindings.findChildViewById(rootView, id);
      if (llSex == null) {
        break missingId;
      }

      id = R.id.ll_username;
      LinearLayout llUsername = ViewBindings.findChildViewById(rootView, id);
      if (llUsername == null) {
        break missingId;
      }

      id = R.id.rl_anniversary_date;
      // Assigned to a LinearLayout, so the view with this ID must be a LinearLayout or a subclass
      // of it.
      LinearLayout rlAnniversaryDate = ViewBindings.findChildViewById(rootView, id);
      if (rlAnniversaryDate == null) {
        break missingId;
      }

      id = R.id.rl_anniversary_friend;
      RelativeLayout rlAnniversaryFriend = ViewBindings.findChildViewById(rootView, id);
      if (rlAnniversaryFriend == null) {
        break missingId;
      }

      id = R.id.rl_avatar;
      RelativeLayout rlAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rlAvatar == null) {
        break missingId;
      }

      id = R.id.rl_info;
      ShapedLinearLayout rlInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlInfo == null) {
        break missingId;
      }

      id = R.id.tv_anniversary_date;
      TextView tvAnniversaryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAnniversaryDate == null) {
        break missingId;
      }

      id = R.id.tv_anniversary_name;
      TextView tvAnniversaryName = ViewBindings.findChildViewById(rootView, id);
      if (tvAnniversaryName == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      ShapedTextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_match_code;
      TextView tvMatchCode = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchCode == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unsubscribe;
      ShapedTextView tvUnsubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvUnsubscribe == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout. Arguments must follow the
      // constructor's parameter order: several neighbours share a type, such as llPhone, llSex and
      // llUsername, so a swap would still compile and bind the wrong views.
      return new ActivityUserInfoEditBinding((LinearLayout) rootView, flAvatar, flFriendAvatar,
          ivAnniversaryFriendAvatar, ivAnniversaryFriendForward, ivAvatar, ivBack, ivFriendAvatar,
          llAnniversary, llAnniversaryName, llPhone, llSex, llUsername, rlAnniversaryDate,
          rlAnniversaryFriend, rlAvatar, rlInfo, tvAnniversaryDate, tvAnniversaryName, tvLogout,
          tvMatchCode, tvPhone, tvSex, tvTitle, tvUnsubscribe, tvUsername);
    }
    // For example, if every view through tv_match_code is found but tv_phone is absent, id still
    // holds R.id.tv_phone and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
