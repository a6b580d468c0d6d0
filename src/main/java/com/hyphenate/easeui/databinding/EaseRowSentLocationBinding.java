/*
 * Gives typed access to the views of the sent-location chat row, inflated from
 * R.layout.ease_row_sent_location: the root LinearLayout plus thirteen child views. Either inflate
 * overload inflates the layout and passes the new tree to bind, and bind can also be called on a
 * tree inflated elsewhere. bind looks up every child by ID and calls the private constructor only
 * after all thirteen are found, so an instance never holds a null view. All references are final
 * and set once, and the binding keeps no other state.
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

public final class EaseRowSentLocationBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; bind fills it by casting the view it was handed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bubble;

  @NonNull
  public final EaseChatQuoteView chatQuoteView;

  @NonNull
  public final ImageView ivLocImg;

  @NonNull
  public final EaseImageView ivUserhead;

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
  public final TextView tvLocation;

  @NonNull
  public final TextView tvLocationName;

  @NonNull
  public final TextView tvUserid;

  /**
   * Private, so bind is the only way to build an instance; the children arrive in the same order
   * bind looks them up.
   */
  private EaseRowSentLocationBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bubble,
      @NonNull EaseChatQuoteView chatQuoteView, @NonNull ImageView ivLocImg,
      @NonNull EaseImageView ivUserhead, @NonNull ImageView msgStatus,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlBubbleOut,
      @NonNull TextView timestamp, @NonNull TextView tvAck, @NonNull TextView tvDelivered,
      @NonNull TextView tvLocation, @NonNull TextView tvLocationName, @NonNull TextView tvUserid) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.chatQuoteView = chatQuoteView;
    this.ivLocImg = ivLocImg;
    this.ivUserhead = ivUserhead;
    this.msgStatus = msgStatus;
    this.progressBar = progressBar;
    this.rlBubbleOut = rlBubbleOut;
    this.timestamp = timestamp;
    this.tvAck = tvAck;
    this.tvDelivered = tvDelivered;
    this.tvLocation = tvLocation;
    this.tvLocationName = tvLocationName;
    this.tvUserid = tvUserid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseRowSentLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseRowSentLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build the root's layout params; attaching is
    // never done by the inflater here but by the explicit addView below.
    View root = inflater.inflate(R.layout.ease_row_sent_location, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseRowSentLocationBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report that view's ID.
    int id;
    // Each step stores the ID before the lookup, so a break leaves id naming the view that was not
    // found. For example, if bubble exists but chat_quote_view does not, id ends as
    // R.id.chat_quote_view and no later lookup runs.
    missingId: {
      id = R.id.bubble;
      // findChildViewById is generic, so this assignment casts the result to LinearLayout; a view
      // of another class under this ID throws ClassCastException instead of the missing-view
      // error.
      LinearLayout bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.chat_quote_view;
      EaseChatQuoteView chatQuoteView = ViewBindings.findChildViewById(rootView, id);
      if (chatQuoteView == null) {
        break missingId;
      }

      id = R.id.iv_loc_img;
      ImageView ivLocImg = ViewBindings.findChildViewById(rootView, id);
      if (ivLocImg == null) {
        break missingId;
      }

      id = R.id.iv_userhead;
      EaseImageView ivUserhead = ViewBindings.findChildViewById(rootView, id);
      if (ivUserhead == null) {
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

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_location_name;
      TextView tvLocationName = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationName == null) {
        break missingId;
      }

      id = R.id.tv_userid;
      TextView tvUserid = ViewBindings.findChildViewById(rootView, id);
      if (tvUserid == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the view given to bind to be a
      // LinearLayout.
      return new EaseRowSentLocationBinding((LinearLayout) rootView, bubble, chatQuoteView,
          ivLocImg, ivUserhead, msgStatus, progressBar, rlBubbleOut, timestamp, tvAck, tvDelivered,
          tvLocation, tvLocationName, tvUserid);
    }
    // getResourceName gives the ID's "package:id/entry" form so the message names the view; only
    // the first missing view is reported even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
