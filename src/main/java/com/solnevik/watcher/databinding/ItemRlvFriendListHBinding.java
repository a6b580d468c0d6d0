/*
 * Gives typed access to the four child views of the item_rlv_friend_list_h layout, under a
 * RelativeLayout root. The inflate overloads inflate that layout and pass the result to bind,
 * while bind alone can wrap a root inflated earlier from the same layout. bind resolves each view
 * in field order and creates the binding only when all four are present; otherwise it throws,
 * naming the first missing ID.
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

public final class ItemRlvFriendListHBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapedImageView ivAvatar;

  @NonNull
  public final ImageView ivExperience;

  @NonNull
  public final ShapedTextView tvDefaultTag;

  @NonNull
  public final TextView tvName;

  /**
   * Only bind reaches this constructor, with every view already checked for null.
   */
  private ItemRlvFriendListHBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapedImageView ivAvatar, @NonNull ImageView ivExperience,
      @NonNull ShapedTextView tvDefaultTag, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivExperience = ivExperience;
    this.tvDefaultTag = tvDefaultTag;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRlvFriendListHBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the root is created detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRlvFriendListHBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take layout params from parent while inflate still
    // returns the root itself. An attachToParent of true needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_rlv_friend_list_h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRlvFriendListHBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block and is reported by its resource name.
    int id;
    // If the avatar lookup fails, the remaining three views are never searched and id names
    // iv_avatar.
    missingId: {
      id = R.id.iv_avatar;
      ShapedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_experience;
      ImageView ivExperience = ViewBindings.findChildViewById(rootView, id);
      if (ivExperience == null) {
        break missingId;
      }

      id = R.id.tv_default_tag;
      ShapedTextView tvDefaultTag = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultTag == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root and throws ClassCastException for any other type.
      return new ItemRlvFriendListHBinding((RelativeLayout) rootView, ivAvatar, ivExperience,
          tvDefaultTag, tvName);
    }
    // For example, a layout lacking only tv_name yields the message Missing required view with ID:
    // package:id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
