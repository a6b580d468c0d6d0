/*
 * Gives typed access to the views of the ease_layout_chat layout: an input-menu extension frame, a
 * message list, an input menu and a voice recorder. Both inflate overloads read that layout and
 * pass its root to bind, which finds each child by id and builds the holder. bind can also be
 * called on a view inflated elsewhere. A missing child makes bind throw rather than return a
 * holder with a null field.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.modules.chat.EaseChatInputMenu;
import com.hyphenate.easeui.modules.chat.EaseChatMessageListLayout;
import com.hyphenate.easeui.widget.EaseVoiceRecorderView;

public final class EaseLayoutChatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout inputMenuExtend;

  @NonNull
  public final EaseChatMessageListLayout layoutChatMessage;

  @NonNull
  public final EaseChatInputMenu layoutMenu;

  @NonNull
  public final EaseVoiceRecorderView voiceRecorder;

  private EaseLayoutChatBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout inputMenuExtend, @NonNull EaseChatMessageListLayout layoutChatMessage,
      @NonNull EaseChatInputMenu layoutMenu, @NonNull EaseVoiceRecorderView voiceRecorder) {
    this.rootView = rootView;
    this.inputMenuExtend = inputMenuExtend;
    this.layoutChatMessage = layoutChatMessage;
    this.layoutMenu = layoutMenu;
    this.voiceRecorder = voiceRecorder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseLayoutChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseLayoutChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when a parent is given, so the parent only supplies layout params and
    // root stays the layout's own root; attaching happens below.
    View root = inflater.inflate(R.layout.ease_layout_chat, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseLayoutChatBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block to the shared error path, so reaching the
    // return means all four views exist.
    missingId: {
      id = R.id.inputMenuExtend;
      FrameLayout inputMenuExtend = ViewBindings.findChildViewById(rootView, id);
      if (inputMenuExtend == null) {
        break missingId;
      }

      id = R.id.layout_chat_message;
      EaseChatMessageListLayout layoutChatMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutChatMessage == null) {
        break missingId;
      }

      id = R.id.layout_menu;
      EaseChatInputMenu layoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu == null) {
        break missingId;
      }

      id = R.id.voice_recorder;
      EaseVoiceRecorderView voiceRecorder = ViewBindings.findChildViewById(rootView, id);
      if (voiceRecorder == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root; any other root type throws ClassCastException.
      return new EaseLayoutChatBinding((RelativeLayout) rootView, inputMenuExtend,
          layoutChatMessage, layoutMenu, voiceRecorder);
    }
    // Converts the last tried id to its resource name, in the form package:id/entry, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
