/*
 * Inflates item_friend_list_v and resolves its six required children into public final fields
 * under a RelativeLayout root: a checkbox, an avatar, a sex icon, two text views and a shaped
 * relation label. The one-argument inflate delegates with no parent, and the three-argument
 * inflate calls bind. bind builds the instance through the private constructor only after every
 * lookup has succeeded, so every field is non-null once the binding exists.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public final class ItemFriendListVBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final ShapedImageView ivAvatar;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final TextView tvAddDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ShapedTextView tvRelationDesc;

  private ItemFriendListVBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbSelect,
      @NonNull ShapedImageView ivAvatar, @NonNull ImageView ivSex, @NonNull TextView tvAddDate,
      @NonNull TextView tvName, @NonNull ShapedTextView tvRelationDesc) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.ivAvatar = ivAvatar;
    this.ivSex = ivSex;
    this.tvAddDate = tvAddDate;
    this.tvName = tvName;
    this.tvRelationDesc = tvRelationDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFriendListVBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes produce no LayoutParams, and the returned
    // root is detached for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendListVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_friend_list_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendListVBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so a break leaves id naming the first view that
    // was not found. For example, if cb_select through iv_sex exist but tv_add_date does not, the
    // thrown message ends in the resource name for tv_add_date, in the form
    // package:id/tv_add_date.
    missingId: {
      id = R.id.cb_select;
      CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ShapedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_sex;
      ImageView ivSex = ViewBindings.findChildViewById(rootView, id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.tv_add_date;
      TextView tvAddDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_relation_desc;
      ShapedTextView tvRelationDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRelationDesc == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here rather than a missing-id error.
      return new ItemFriendListVBinding((RelativeLayout) rootView, cbSelect, ivAvatar, ivSex,
          tvAddDate, tvName, tvRelationDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
