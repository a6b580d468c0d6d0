/*
 * Holds the ease_fragment_chat_list layout's LinearLayout root and the EaseChatLayout inside it.
 * Callers get an instance through either inflate overload or through bind on an existing tree. In
 * every path, bind does the single id lookup and the construction.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.modules.chat.EaseChatLayout;

public final class EaseFragmentChatListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EaseChatLayout layoutChat;

  /**
   * Only bind calls this, after the chat layout has been found, so the non-null annotations hold
   * for every instance.
   */
  private EaseFragmentChatListBinding(@NonNull LinearLayout rootView,
      @NonNull EaseChatLayout layoutChat) {
    this.rootView = rootView;
    this.layoutChat = layoutChat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseFragmentChatListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result is detached, and the root's layout_
    // attributes are not applied for lack of a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseFragmentChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ease_fragment_chat_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseFragmentChatListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If this lookup fails, id keeps R.id.layout_chat and the code after the block reports it.
      id = R.id.layout_chat;
      EaseChatLayout layoutChat = ViewBindings.findChildViewById(rootView, id);
      if (layoutChat == null) {
        break missingId;
      }

      return new EaseFragmentChatListBinding((LinearLayout) rootView, layoutChat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
