/*
 * Holds typed references to the item_chat_emoji_manage layout: a FrameLayout root with an emoji
 * image and a selection image. The inflate overloads build the tree and hand it to bind. bind
 * resolves both children by id and returns the binding, or throws naming the first one it could
 * not find.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.watcher.R;

public final class ItemChatEmojiManageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final ImageView ivImgSelect;

  private ItemChatEmojiManageBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivEmoji,
      @NonNull ImageView ivImgSelect) {
    this.rootView = rootView;
    this.ivEmoji = ivEmoji;
    this.ivImgSelect = ivImgSelect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatEmojiManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatEmojiManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters; the view is attached below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat_emoji_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatEmojiManageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // If iv_emoji is missing, id stays R.id.iv_emoji and iv_img_select is never searched; if only
    // iv_img_select is missing, the message names it.
    missingId: {
      id = R.id.iv_emoji;
      ImageView ivEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.iv_img_select;
      ImageView ivImgSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivImgSelect == null) {
        break missingId;
      }

      // The cast fails with ClassCastException for a root that is not a FrameLayout.
      return new ItemChatEmojiManageBinding((FrameLayout) rootView, ivEmoji, ivImgSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
