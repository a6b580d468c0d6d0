/*
 * Gives typed access to the views of the ease_row_received_video layout. Both inflate overloads
 * build the view tree and hand it to bind. bind looks up eight child views by ID and calls the
 * private constructor only after all of them are found, so a finished instance holds a view in
 * every field. The binding keeps no other state, and each inflate or bind call returns a new
 * instance over the tree it was given.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class EaseRowReceivedVideoBinding implements ViewBinding {
  /**
   * Root of the bound tree, handed out by getRoot. It is the same view passed to bind, cast to
   * LinearLayout there, so a root of another type ends in ClassCastException instead of a binding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bubble;

  @NonNull
  public final EaseChatQuoteView chatQuoteView;

  @NonNull
  public final EaseImageView chattingContentIv;

  @NonNull
  public final ImageView chattingStatusBtn;

  @NonNull
  public final EaseImageView ivUserhead;

  @NonNull
  public final RelativeLayout rlBubbleOut;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvUserid;

  /**
   * Private so that bind is the only caller, which means every argument has already passed its
   * null check. It stores the references and does no lookups itself.
   */
  private EaseRowReceivedVideoBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bubble, @NonNull EaseChatQuoteView chatQuoteView,
      @NonNull EaseImageView chattingContentIv, @NonNull ImageView chattingStatusBtn,
      @NonNull EaseImageView ivUserhead, @NonNull RelativeLayout rlBubbleOut,
      @NonNull TextView timestamp, @NonNull TextView tvUserid) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.chatQuoteView = chatQuoteView;
    this.chattingContentIv = chattingContentIv;
    this.chattingStatusBtn = chattingStatusBtn;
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
  public static EaseRowReceivedVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to LayoutInflater with attachToRoot false, so the root's layout parameters
   * come from the parent while attaching stays under this method's control. When attachToParent is
   * true the root is appended to the parent before bind runs, so bind receives the inflated root,
   * not the parent, in both cases.
   */
  @NonNull
  public static EaseRowReceivedVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ease_row_received_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseRowReceivedVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by resource name.
    int id;
    // A break out of this labeled block skips the return and falls through to the error path, with
    // id still holding the ID that was not found. Lookups run in a fixed order, so if both
    // chat_quote_view and timestamp were absent, only chat_quote_view is reported.
    missingId: {
      id = R.id.bubble;
      RelativeLayout bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.chat_quote_view;
      EaseChatQuoteView chatQuoteView = ViewBindings.findChildViewById(rootView, id);
      if (chatQuoteView == null) {
        break missingId;
      }

      id = R.id.chatting_content_iv;
      EaseImageView chattingContentIv = ViewBindings.findChildViewById(rootView, id);
      if (chattingContentIv == null) {
        break missingId;
      }

      id = R.id.chatting_status_btn;
      ImageView chattingStatusBtn = ViewBindings.findChildViewById(rootView, id);
      if (chattingStatusBtn == null) {
        break missingId;
      }

      id = R.id.iv_userhead;
      EaseImageView ivUserhead = ViewBindings.findChildViewById(rootView, id);
      if (ivUserhead == null) {
        break missingId;
      }

      id = R.id.rl_bubble_out;
      RelativeLayout rlBubbleOut = ViewBindings.findChildViewById(rootView, id);
      if (rlBubbleOut == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.tv_userid;
      TextView tvUserid = ViewBindings.findChildViewById(rootView, id);
      if (tvUserid == null) {
        break missingId;
      }

      return new EaseRowReceivedVideoBinding((LinearLayout) rootView, bubble, chatQuoteView,
          chattingContentIv, chattingStatusBtn, ivUserhead, rlBubbleOut, timestamp, tvUserid);
    }
    // getResourceName expands the integer ID into its package:type/entry name, so the message
    // names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
