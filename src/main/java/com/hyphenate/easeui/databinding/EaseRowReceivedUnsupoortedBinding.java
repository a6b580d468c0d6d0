/*
 * Binds the fifteen views of the ease_row_received_unsupoorted layout to final, typed fields under
 * a LinearLayout root. Both inflate overloads inflate the layout and pass its root to bind, which
 * looks up each id in a fixed order beneath it. Only when all fifteen are found is the private
 * constructor called; the first missing one is named in a NullPointerException. Field types such
 * as EaseChatQuoteView and EaseImageView must match the classes used in the layout, since each
 * lookup result is assigned to that type.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.EaseChatQuoteView;
import com.hyphenate.easeui.widget.EaseImageView;

/**
 * Created only through bind, so every field of a returned instance refers to a view that was
 * present in the layout.
 */
public final class EaseRowReceivedUnsupoortedBinding implements ViewBinding {
  /**
   * Exposed as getRoot's result; typed LinearLayout because bind casts the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A Barrier is bound like any other view here, so the layout must contain it under R.id.barrier
   * or binding fails.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final RelativeLayout bubble;

  @NonNull
  public final EaseChatQuoteView chatQuoteView;

  @NonNull
  public final EaseImageView ivUserhead;

  @NonNull
  public final RelativeLayout rlBubbleOut;

  @NonNull
  public final RelativeLayout subBubble;

  @NonNull
  public final TextView textUpgrade;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final EaseImageView translationStatus;

  @NonNull
  public final TextView tvAck;

  @NonNull
  public final TextView tvDelivered;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvSubContent;

  @NonNull
  public final TextView tvUnsupported;

  @NonNull
  public final TextView tvUserid;

  /**
   * Private; bind checks each argument for null before calling it.
   */
  private EaseRowReceivedUnsupoortedBinding(@NonNull LinearLayout rootView,
      @NonNull Barrier barrier, @NonNull RelativeLayout bubble,
      @NonNull EaseChatQuoteView chatQuoteView, @NonNull EaseImageView ivUserhead,
      @NonNull RelativeLayout rlBubbleOut, @NonNull RelativeLayout subBubble,
      @NonNull TextView textUpgrade, @NonNull TextView timestamp,
      @NonNull EaseImageView translationStatus, @NonNull TextView tvAck,
      @NonNull TextView tvDelivered, @NonNull TextView tvEdit, @NonNull TextView tvSubContent,
      @NonNull TextView tvUnsupported, @NonNull TextView tvUserid) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.bubble = bubble;
    this.chatQuoteView = chatQuoteView;
    this.ivUserhead = ivUserhead;
    this.rlBubbleOut = rlBubbleOut;
    this.subBubble = subBubble;
    this.textUpgrade = textUpgrade;
    this.timestamp = timestamp;
    this.translationStatus = translationStatus;
    this.tvAck = tvAck;
    this.tvDelivered = tvDelivered;
    this.tvEdit = tvEdit;
    this.tvSubContent = tvSubContent;
    this.tvUnsupported = tvUnsupported;
    this.tvUserid = tvUserid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseRowReceivedUnsupoortedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseRowReceivedUnsupoortedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated root while still letting parent supply
    // matching LayoutParams.
    View root = inflater.inflate(R.layout.ease_row_received_unsupoorted, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseRowReceivedUnsupoortedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from inside this block jumps to the error code after it with id holding the failed
    // id.
    missingId: {
      // The order of these lookups decides which id is reported when several are missing.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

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

      id = R.id.subBubble;
      RelativeLayout subBubble = ViewBindings.findChildViewById(rootView, id);
      if (subBubble == null) {
        break missingId;
      }

      id = R.id.text_upgrade;
      TextView textUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (textUpgrade == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.translation_status;
      EaseImageView translationStatus = ViewBindings.findChildViewById(rootView, id);
      if (translationStatus == null) {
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

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_subContent;
      TextView tvSubContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSubContent == null) {
        break missingId;
      }

      id = R.id.tv_unsupported;
      TextView tvUnsupported = ViewBindings.findChildViewById(rootView, id);
      if (tvUnsupported == null) {
        break missingId;
      }

      id = R.id.tv_userid;
      TextView tvUserid = ViewBindings.findChildViewById(rootView, id);
      if (tvUserid == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new EaseRowReceivedUnsupoortedBinding((LinearLayout) rootView, barrier, bubble,
          chatQuoteView, ivUserhead, rlBubbleOut, subBubble, textUpgrade, timestamp,
          translationStatus, tvAck, tvDelivered, tvEdit, tvSubContent, tvUnsupported, tvUserid);
    }
    // getResourceName gives the full name, so a missing tv_ack yields a message ending in
    // ":id/tv_ack".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
