/*
 * Binds ease_fragment_conversations, where a LinearLayout root holds a swipe-refresh layout and an
 * EaseConversationListLayout. inflate produces the tree and passes it to bind. bind checks the
 * conversation list first and the refresh layout second, and takes llRoot from the root by cast.
 * It throws naming whichever id it failed on.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.modules.conversation.EaseConversationListLayout;

public final class EaseFragmentConversationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EaseConversationListLayout listConversation;

  @NonNull
  public final LinearLayout llRoot;

  /**
   * Unlike the chat message list binding, the refresh layout here is a child found by id, not the
   * root.
   */
  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  private EaseFragmentConversationsBinding(@NonNull LinearLayout rootView,
      @NonNull EaseConversationListLayout listConversation, @NonNull LinearLayout llRoot,
      @NonNull SwipeRefreshLayout srlRefresh) {
    this.rootView = rootView;
    this.listConversation = listConversation;
    this.llRoot = llRoot;
    this.srlRefresh = srlRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseFragmentConversationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseFragmentConversationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ease_fragment_conversations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseFragmentConversationsBinding bind(@NonNull View rootView) {
    int id;
    // Order decides the error: if both children are missing, only R.id.list_conversation is
    // reported. The block is left before srl_refresh is searched.
    missingId: {
      id = R.id.list_conversation;
      EaseConversationListLayout listConversation = ViewBindings.findChildViewById(rootView, id);
      if (listConversation == null) {
        break missingId;
      }

      // The cast sits between the two lookups. A root of the wrong type therefore throws
      // ClassCastException even when srl_refresh is also missing.
      LinearLayout llRoot = (LinearLayout) rootView;

      // Reassigning id before the lookup lets a failure here be reported as srl_refresh rather
      // than the earlier list id.
      id = R.id.srl_refresh;
      SwipeRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      return new EaseFragmentConversationsBinding((LinearLayout) rootView, listConversation,
          llRoot, srlRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
