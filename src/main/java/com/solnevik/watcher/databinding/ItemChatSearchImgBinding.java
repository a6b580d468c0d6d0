/*
 * Binds the item_chat_search_img layout: a ConstraintLayout root, exposed again as itemLayout,
 * holding two ImageViews, one for the item picture and one named for video play. bind checks the
 * children in a fixed order and stops at the first one it cannot find, so the exception names only
 * that view.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.watcher.R;

public final class ItemChatSearchImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final ImageView ivItemImage;

  @NonNull
  public final ImageView ivVideoPlay;

  private ItemChatSearchImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemLayout, @NonNull ImageView ivItemImage,
      @NonNull ImageView ivVideoPlay) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.ivItemImage = ivItemImage;
    this.ivVideoPlay = ivVideoPlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatSearchImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatSearchImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_search_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatSearchImgBinding bind(@NonNull View rootView) {
    // id is declared outside the block so the error path after it can still read whichever id was
    // tried last.
    int id;
    missingId: {
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.iv_item_image;
      ImageView ivItemImage = ViewBindings.findChildViewById(rootView, id);
      if (ivItemImage == null) {
        break missingId;
      }

      // This lookup runs only after ivItemImage was found. If both views are absent, the exception
      // reports iv_item_image.
      id = R.id.iv_video_play;
      ImageView ivVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPlay == null) {
        break missingId;
      }

      // Both casts of rootView target the same object, so itemLayout and getRoot return one view.
      return new ItemChatSearchImgBinding((ConstraintLayout) rootView, itemLayout, ivItemImage,
          ivVideoPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
