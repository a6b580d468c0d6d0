/*
 * Gives typed access to the views of the ease_chat_message_list layout, whose root is a
 * SwipeRefreshLayout wrapping a RecyclerView. Both inflate overloads build the view tree and hand
 * its root to bind. bind looks up the required list by id and either returns a binding or throws
 * with the missing id's resource name.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hyphenate.easeui.R;

public final class EaseChatMessageListBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView messageList;

  /**
   * Same object as rootView, because the refresh layout is the layout root.
   */
  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  private EaseChatMessageListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView messageList, @NonNull SwipeRefreshLayout srlRefresh) {
    this.rootView = rootView;
    this.messageList = messageList;
    this.srlRefresh = srlRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseChatMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseChatMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it. Attaching is
    // done by hand below, so bind always gets the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.ease_chat_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseChatMessageListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before testing the result, so a break leaves id naming the
    // view that was not found.
    missingId: {
      id = R.id.message_list;
      RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      // Cast rather than looked up because the refresh layout is the root; a root of any other
      // type throws ClassCastException here.
      SwipeRefreshLayout srlRefresh = (SwipeRefreshLayout) rootView;

      return new EaseChatMessageListBinding((SwipeRefreshLayout) rootView, messageList,
          srlRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
