/*
 * Holds typed references to the five child views of the view_chat_emoji layout and its
 * ConstraintLayout root. The inflate overloads inflate the layout and pass its root to bind, which
 * looks up each child by id and returns an instance only when all five are present. Otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.solnevik.watcher.R;

public final class ViewChatEmojiBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the inflated root to that class, and getRoot
   * returns it with that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEmojiDelete;

  @NonNull
  public final HorizontalScrollView layoutBottom;

  @NonNull
  public final TabLayout tabSort;

  @NonNull
  public final TextView tvEmojiSend;

  @NonNull
  public final ViewPager2 vpContent;

  /**
   * Only assigns the views bind has already verified as non-null.
   */
  private ViewChatEmojiBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivEmojiDelete,
      @NonNull HorizontalScrollView layoutBottom, @NonNull TabLayout tabSort,
      @NonNull TextView tvEmojiSend, @NonNull ViewPager2 vpContent) {
    this.rootView = rootView;
    this.ivEmojiDelete = ivEmojiDelete;
    this.layoutBottom = layoutBottom;
    this.tabSort = tabSort;
    this.tvEmojiSend = tvEmojiSend;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so bind always receives the
    // layout's own root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_chat_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatEmojiBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, each setting id first, so a break leaves id on the first
    // missing view; for example, a missing tab_sort stops the search before tv_emoji_send is
    // checked.
    missingId: {
      id = R.id.iv_emoji_delete;
      ImageView ivEmojiDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivEmojiDelete == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      HorizontalScrollView layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.tab_sort;
      TabLayout tabSort = ViewBindings.findChildViewById(rootView, id);
      if (tabSort == null) {
        break missingId;
      }

      id = R.id.tv_emoji_send;
      TextView tvEmojiSend = ViewBindings.findChildViewById(rootView, id);
      if (tvEmojiSend == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager2 vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout or a subclass of it,
      // or it throws ClassCastException.
      return new ViewChatEmojiBinding((ConstraintLayout) rootView, ivEmojiDelete, layoutBottom,
          tabSort, tvEmojiSend, vpContent);
    }
    // Converts the failing id to its package:type/name form so the message identifies which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
