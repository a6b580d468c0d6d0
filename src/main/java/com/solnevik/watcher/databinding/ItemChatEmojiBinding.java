/*
 * Binds the item_chat_emoji layout, a FrameLayout root holding one image view found by id. inflate
 * creates the view and adds it to parent when asked. bind either returns the binding or throws if
 * iv_emoji is absent.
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

public final class ItemChatEmojiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivEmoji;

  private ItemChatEmojiBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivEmoji) {
    this.rootView = rootView;
    this.ivEmoji = ivEmoji;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here; it only supplies layout parameters.
    View root = inflater.inflate(R.layout.item_chat_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatEmojiBinding bind(@NonNull View rootView) {
    // With a single required view there is no labeled block; the missing-view exception is thrown
    // straight from the check.
    int id = R.id.iv_emoji;
    ImageView ivEmoji = ViewBindings.findChildViewById(rootView, id);
    if (ivEmoji == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    return new ItemChatEmojiBinding((FrameLayout) rootView, ivEmoji);
  }
}
