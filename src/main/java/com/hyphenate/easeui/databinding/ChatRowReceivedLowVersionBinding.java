/*
 * View binding for the layout of a received low-version chat row. Inflate loads the layout and
 * passes its root to bind. Bind finds six required children by id and stores them with the root in
 * final public fields. A missing child ends binding with a NullPointerException naming its
 * resource id. The fields cover a sender avatar and user id, a bubble with an outer container, a
 * quote view and a timestamp.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.EaseChatQuoteView;
import com.hyphenate.easeui.widget.EaseImageView;

public final class ChatRowReceivedLowVersionBinding implements ViewBinding {
  /**
   * The inflated root must be a LinearLayout; bind casts it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Here the bubble is a plain LinearLayout, unlike the ShapedConstraintLayout bubble in the
   * auto-report row binding.
   */
  @NonNull
  public final LinearLayout bubble;

  @NonNull
  public final EaseChatQuoteView chatQuoteView;

  @NonNull
  public final EaseImageView ivUserhead;

  /**
   * rl_bubble_out has its own id and field, separate from bubble, and both must exist.
   */
  @NonNull
  public final RelativeLayout rlBubbleOut;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvUserid;

  /**
   * Private: only bind creates instances, and it does so only after all six lookups succeeded.
   */
  private ChatRowReceivedLowVersionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bubble, @NonNull EaseChatQuoteView chatQuoteView,
      @NonNull EaseImageView ivUserhead, @NonNull RelativeLayout rlBubbleOut,
      @NonNull TextView timestamp, @NonNull TextView tvUserid) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.chatQuoteView = chatQuoteView;
    this.ivUserhead = ivUserhead;
    this.rlBubbleOut = rlBubbleOut;
    this.timestamp = timestamp;
    this.tvUserid = tvUserid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRowReceivedLowVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRowReceivedLowVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false; attaching, if requested, happens in the next step so
    // that bind always runs on the layout's own root.
    View root = inflater.inflate(R.layout.chat_row_received_low_version, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRowReceivedLowVersionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view; for
    // example, a layout without iv_userhead fails at the third lookup with that name in the
    // message.
    missingId: {
      id = R.id.bubble;
      LinearLayout bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) break missingId;

      id = R.id.chat_quote_view;
      EaseChatQuoteView chatQuoteView = ViewBindings.findChildViewById(rootView, id);
      if (chatQuoteView == null) break missingId;

      id = R.id.iv_userhead;
      EaseImageView ivUserhead = ViewBindings.findChildViewById(rootView, id);
      if (ivUserhead == null) break missingId;

      id = R.id.rl_bubble_out;
      RelativeLayout rlBubbleOut = ViewBindings.findChildViewById(rootView, id);
      if (rlBubbleOut == null) break missingId;

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) break missingId;

      id = R.id.tv_userid;
      TextView tvUserid = ViewBindings.findChildViewById(rootView, id);
      if (tvUserid == null) break missingId;

      // Throws ClassCastException here if the layout's root is not a LinearLayout.
      return new ChatRowReceivedLowVersionBinding((LinearLayout) rootView, bubble, chatQuoteView,
          ivUserhead, rlBubbleOut, timestamp, tvUserid);
    }
    // getResourceName itself throws Resources.NotFoundException if these resources do not know the
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
