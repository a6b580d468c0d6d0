/*
 * Holds typed references to the views of the ease_widget_chat_input_menu_container layout, whose
 * root is a FrameLayout. The inflate overloads create the layout and pass its root to bind, and
 * bind can also be called on a view that already exists. bind either returns an instance with
 * every field set or throws, naming the first ID it could not find.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hyphenate.easeui.R;

public final class EaseWidgetChatInputMenuContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView, because bind casts the root itself instead of searching
   * for it.
   */
  @NonNull
  public final FrameLayout chatMenuContainer;

  @NonNull
  public final FrameLayout extendMenuContainer;

  @NonNull
  public final FrameLayout primaryMenuContainer;

  @NonNull
  public final TextView tvMask;

  @NonNull
  public final FrameLayout voiceMenuContainer;

  /**
   * Private, so instances come only from bind, and only once every view has been found.
   */
  private EaseWidgetChatInputMenuContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout chatMenuContainer, @NonNull FrameLayout extendMenuContainer,
      @NonNull FrameLayout primaryMenuContainer, @NonNull TextView tvMask,
      @NonNull FrameLayout voiceMenuContainer) {
    this.rootView = rootView;
    this.chatMenuContainer = chatMenuContainer;
    this.extendMenuContainer = extendMenuContainer;
    this.primaryMenuContainer = primaryMenuContainer;
    this.tvMask = tvMask;
    this.voiceMenuContainer = voiceMenuContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseWidgetChatInputMenuContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseWidgetChatInputMenuContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that the root's layout parameters are built for that parent type,
    // while attaching is left to the next step. With a null parent, the inflater drops the root's
    // layout attributes.
    View root = inflater.inflate(R.layout.ease_widget_chat_input_menu_container, parent, false);
    // A non-null parent is required when attachToParent is true, since addView is then called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseWidgetChatInputMenuContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches only beneath the root, so the root is taken by
      // cast. A root that is not a FrameLayout throws ClassCastException here.
      FrameLayout chatMenuContainer = (FrameLayout) rootView;

      // Setting id before each lookup means that, when the block is left early, id still holds the
      // ID that failed. Lookups run in alphabetical order of ID name.
      id = R.id.extend_menu_container;
      FrameLayout extendMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (extendMenuContainer == null) {
        break missingId;
      }

      id = R.id.primary_menu_container;
      FrameLayout primaryMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (primaryMenuContainer == null) {
        break missingId;
      }

      id = R.id.tv_mask;
      TextView tvMask = ViewBindings.findChildViewById(rootView, id);
      if (tvMask == null) {
        break missingId;
      }

      id = R.id.voice_menu_container;
      FrameLayout voiceMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (voiceMenuContainer == null) {
        break missingId;
      }

      return new EaseWidgetChatInputMenuContainerBinding((FrameLayout) rootView, chatMenuContainer,
          extendMenuContainer, primaryMenuContainer, tvMask, voiceMenuContainer);
    }
    // getResourceName turns the saved int into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
