/*
 * Wraps the views of the ease_row_sent_voice layout in typed final fields. inflate builds the tree
 * from that layout and sends it to bind, and bind also accepts a tree the caller inflated some
 * other way. bind resolves thirteen child views by id one after another and constructs the object
 * only once all are found, so no public field is ever null. The first id missing under the root
 * aborts with a NullPointerException naming it.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.EaseChatQuoteView;
import com.hyphenate.easeui.widget.EaseImageView;

public final class EaseRowSentVoiceBinding implements ViewBinding {
  /**
   * The layout's top view, exposed through getRoot and assumed by bind to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bubble;

  @NonNull
  public final EaseChatQuoteView chatQuoteView;

  @NonNull
  public final ImageView ivUnreadVoice;

  @NonNull
  public final EaseImageView ivUserhead;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final ImageView msgStatus;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlBubbleOut;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvAck;

  @NonNull
  public final TextView tvDelivered;

  @NonNull
  public final TextView tvLength;

  @NonNull
  public final TextView tvUserid;

  /**
   * Reached only from bind with views already checked, so it performs no validation of its own.
   */
  private EaseRowSentVoiceBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout bubble,
      @NonNull EaseChatQuoteView chatQuoteView, @NonNull ImageView ivUnreadVoice,
      @NonNull EaseImageView ivUserhead, @NonNull ImageView ivVoice, @NonNull ImageView msgStatus,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlBubbleOut,
      @NonNull TextView timestamp, @NonNull TextView tvAck, @NonNull TextView tvDelivered,
      @NonNull TextView tvLength, @NonNull TextView tvUserid) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.chatQuoteView = chatQuoteView;
    this.ivUnreadVoice = ivUnreadVoice;
    this.ivUserhead = ivUserhead;
    this.ivVoice = ivVoice;
    this.msgStatus = msgStatus;
    this.progressBar = progressBar;
    this.rlBubbleOut = rlBubbleOut;
    this.timestamp = timestamp;
    this.tvAck = tvAck;
    this.tvDelivered = tvDelivered;
    this.tvLength = tvLength;
    this.tvUserid = tvUserid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container, so the root is neither attached nor given parent-specific layout
   * parameters.
   */
  @NonNull
  public static EaseRowSentVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done manually with addView after inflating, which means parent must not be null
   * when attachToParent is true; a supplied parent still shapes the root's layout parameters even
   * when not attached.
   */
  @NonNull
  public static EaseRowSentVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ease_row_sent_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseRowSentVoiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Every lookup sets id first, so any break carries the failing id to the error code below; if
    // iv_unread_voice and tv_length are both absent, iv_unread_voice is reported since it comes
    // earlier.
    missingId: {
      id = R.id.bubble;
      // The search looks below rootView and returns null rather than throwing when the id is not
      // there.
      RelativeLayout bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.chat_quote_view;
      EaseChatQuoteView chatQuoteView = ViewBindings.findChildViewById(rootView, id);
      if (chatQuoteView == null) {
        break missingId;
      }

      id = R.id.iv_unread_voice;
      ImageView ivUnreadVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivUnreadVoice == null) {
        break missingId;
      }

      id = R.id.iv_userhead;
      EaseImageView ivUserhead = ViewBindings.findChildViewById(rootView, id);
      if (ivUserhead == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.msg_status;
      ImageView msgStatus = ViewBindings.findChildViewById(rootView, id);
      if (msgStatus == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      id = R.id.tv_ack;
      TextView tvAck = ViewBindings.findChildViewById(rootView, id);
      if (tvAck == null) {
        break missingId;
      }

      id = R.id.tv_delivered;
      TextView tvDelivered = ViewBindings.findChildViewById(rootView, id);
      if (tvDelivered == null) {
        break missingId;
      }

      id = R.id.tv_length;
      TextView tvLength = ViewBindings.findChildViewById(rootView, id);
      if (tvLength == null) {
        break missingId;
      }

      id = R.id.tv_userid;
      TextView tvUserid = ViewBindings.findChildViewById(rootView, id);
      if (tvUserid == null) {
        break missingId;
      }

      // Only runs when all thirteen lookups succeeded; a root of another class makes the cast
      // throw ClassCastException.
      return new EaseRowSentVoiceBinding((LinearLayout) rootView, bubble, chatQuoteView,
          ivUnreadVoice, ivUserhead, ivVoice, msgStatus, progressBar, rlBubbleOut, timestamp, tvAck,
          tvDelivered, tvLength, tvUserid);
    }
    // Resolves the id to its package:type/entry name so the thrown message shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
