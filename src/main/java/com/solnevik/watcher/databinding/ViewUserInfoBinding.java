/*
 * Wraps the views of the view_user_info layout so callers reach fifteen child views through typed
 * final fields instead of repeated lookups. Callers either inflate the layout through one of the
 * two inflate overloads, which both end in bind, or call bind directly on a view tree inflated
 * elsewhere. bind looks up every required child by id. Only when all of them exist does it call
 * the private constructor, so a returned binding never holds a null field. A missing child aborts
 * with a NullPointerException naming the first id that was not found.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedFrameLayout;
import com.mc.fastkit.view.shape.ShapedImageView;
import com.solnevik.watcher.R;

public final class ViewUserInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with its concrete
   * ConstraintLayout type rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapedFrameLayout flAvatarBg;

  @NonNull
  public final ShapedFrameLayout flFriendAvatarBg;

  @NonNull
  public final ShapedFrameLayout flMineAvatarBg;

  @NonNull
  public final ShapedImageView ivAvatar;

  @NonNull
  public final ShapedImageView ivFriendAvatar;

  @NonNull
  public final ShapedImageView ivMineAvatar;

  @NonNull
  public final ImageView ivMineVipLabel;

  @NonNull
  public final ImageView ivUserInfoForward;

  @NonNull
  public final ImageView ivVipLabel;

  @NonNull
  public final LinearLayout llNickname;

  @NonNull
  public final LinearLayout llTogetherDay;

  @NonNull
  public final TextView tvMatchCode;

  @NonNull
  public final TextView tvTogether;

  @NonNull
  public final TextView tvTogetherNum;

  @NonNull
  public final TextView tvUsername;

  /**
   * Private so that bind is the only way to create an instance. bind calls it only after every
   * lookup succeeded, which is what makes the NonNull annotations on the public fields hold.
   */
  private ViewUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapedFrameLayout flAvatarBg, @NonNull ShapedFrameLayout flFriendAvatarBg,
      @NonNull ShapedFrameLayout flMineAvatarBg, @NonNull ShapedImageView ivAvatar,
      @NonNull ShapedImageView ivFriendAvatar, @NonNull ShapedImageView ivMineAvatar,
      @NonNull ImageView ivMineVipLabel, @NonNull ImageView ivUserInfoForward,
      @NonNull ImageView ivVipLabel, @NonNull LinearLayout llNickname,
      @NonNull LinearLayout llTogetherDay, @NonNull TextView tvMatchCode,
      @NonNull TextView tvTogether, @NonNull TextView tvTogetherNum, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.flAvatarBg = flAvatarBg;
    this.flFriendAvatarBg = flFriendAvatarBg;
    this.flMineAvatarBg = flMineAvatarBg;
    this.ivAvatar = ivAvatar;
    this.ivFriendAvatar = ivFriendAvatar;
    this.ivMineAvatar = ivMineAvatar;
    this.ivMineVipLabel = ivMineVipLabel;
    this.ivUserInfoForward = ivUserInfoForward;
    this.ivVipLabel = ivVipLabel;
    this.llNickname = llNickname;
    this.llTogetherDay = llTogetherDay;
    this.tvMatchCode = tvMatchCode;
    this.tvTogether = tvTogether;
    this.tvTogetherNum = tvTogetherNum;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the layout_ attributes on the layout's root are not turned into
   * LayoutParams, and the caller must add the returned root to a container itself.
   */
  @NonNull
  public static ViewUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. The parent is
    // passed only so the root gets layout params generated by that parent, and attaching is done
    // by the explicit addView below. When attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching. The first lookup that returns null breaks
    // out of this labeled block, so the later lookups are skipped and id still holds the failing
    // id when the code after the block reads it. For example, if fl_avatar_bg is found but
    // fl_friend_avatar_bg is not, the checks stop at the second step and the exception names
    // fl_friend_avatar_bg, even if other ids are missing too.
    missingId: {
      id = R.id.fl_avatar_bg;
      ShapedFrameLayout flAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (flAvatarBg == null) {
        break missingId;
      }

      id = R.id.fl_friend_avatar_bg;
      ShapedFrameLayout flFriendAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (flFriendAvatarBg == null) {
        break missingId;
      }

      id = R.id.fl_mine_avatar_bg;
      ShapedFrameLayout flMineAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (flMineAvatarBg == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ShapedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_friend_avatar;
      ShapedImageView ivFriendAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivFriendAvatar == null) {
        break missingId;
      }

      id = R.id.iv_mine_avatar;
      ShapedImageView ivMineAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivMineAvatar == null) {
        break missingId;
      }

      id = R.id.iv_mine_vip_label;
      ImageView ivMineVipLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivMineVipLabel == null) {
        break missingId;
      }

      id = R.id.iv_user_info_forward;
      ImageView ivUserInfoForward = ViewBindings.findChildViewById(rootView, id);
      if (ivUserInfoForward == null) {
        break missingId;
      }

      id = R.id.iv_vip_label;
      ImageView ivVipLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivVipLabel == null) {
        break missingId;
      }

      id = R.id.ll_nickname;
      LinearLayout llNickname = ViewBindings.findChildViewById(rootView, id);
      if (llNickname == null) {
        break missingId;
      }

      id = R.id.ll_together_day;
      LinearLayout llTogetherDay = ViewBindings.findChildViewById(rootView, id);
      if (llTogetherDay == null) {
        break missingId;
      }

      id = R.id.tv_match_code;
      TextView tvMatchCode = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchCode == null) {
        break missingId;
      }

      id = R.id.tv_together;
      TextView tvTogether = ViewBindings.findChildViewById(rootView, id);
      if (tvTogether == null) {
        break missingId;
      }

      id = R.id.tv_together_num;
      TextView tvTogetherNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTogetherNum == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned a view. The cast assumes the inflated or
      // passed-in root is a ConstraintLayout and throws ClassCastException otherwise.
      return new ViewUserInfoBinding((ConstraintLayout) rootView, flAvatarBg, flFriendAvatarBg,
          flMineAvatarBg, ivAvatar, ivFriendAvatar, ivMineAvatar, ivMineVipLabel, ivUserInfoForward,
          ivVipLabel, llNickname, llTogetherDay, tvMatchCode, tvTogether, tvTogetherNum, tvUsername);
    }
    // getResourceName returns the full "package:type/entry" form, so the message ends with
    // something like com.solnevik.watcher:id/tv_username.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partially filled binding, so callers never need null checks on
    // the fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
