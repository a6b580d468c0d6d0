/*
 * Binds the item_chat_emoji_collect layout, a FrameLayout root with one image view. It uses the id
 * iv_emoji, but bind searches only under the root it is given, so it resolves the view of this
 * layout and not of item_chat_emoji.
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

public final class ItemChatEmojiCollectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivEmoji;

  private ItemChatEmojiCollectBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivEmoji) {
    this.rootView = rootView;
    this.ivEmoji = ivEmoji;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatEmojiCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached, with no layout parameters taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatEmojiCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_emoji_collect, parent, false);
    // attachToParent set to true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatEmojiCollectBinding bind(@NonNull View rootView) {
    int id = R.id.iv_emoji;
    ImageView ivEmoji = ViewBindings.findChildViewById(rootView, id);
    // getResourceName turns the id into its full package:type/entry name for the message.
    if (ivEmoji == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires a FrameLayout root.
    return new ItemChatEmojiCollectBinding((FrameLayout) rootView, ivEmoji);
  }
}
