/*
 * Holds typed references to the views of the ease_row_sent_unsupoorted layout, so callers reach
 * them without repeated id lookups. A caller either uses inflate, which builds the tree from that
 * layout and passes it to bind, or calls bind directly on a tree it already has. bind looks up
 * seventeen child views by id in a fixed order and constructs the object only after every lookup
 * succeeds, so each public field holds a non-null view for the life of the instance. The first id
 * that is not found ends binding with a NullPointerException naming that id.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.EaseChatQuoteView;
import com.hyphenate.easeui.widget.EaseImageView;

public final class EaseRowSentUnsupoortedBinding implements ViewBinding {
  /**
   * Outermost view of the layout, kept private and reached only through getRoot; it is typed
   * LinearLayout because bind casts the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The Barrier is looked up like every visible view, so the layout must give it this id under the
   * root or bind throws.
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
  public final ImageView msgStatus;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlBubbleOut;

  @NonNull
  public final LinearLayout subBubble;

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
   * Private, so instances come only from bind, which hands over views it has already checked for
   * null; the constructor just stores them.
   */
  private EaseRowSentUnsupoortedBinding(@NonNull LinearLayout rootView, @NonNull Barrier barrier,
      @NonNull RelativeLayout bubble, @NonNull EaseChatQuoteView chatQuoteView,
      @NonNull EaseImageView ivUserhead, @NonNull ImageView msgStatus,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlBubbleOut,
      @NonNull LinearLayout subBubble, @NonNull TextView textUpgrade, @NonNull TextView timestamp,
      @NonNull EaseImageView translationStatus, @NonNull TextView tvAck,
      @NonNull TextView tvDelivered, @NonNull TextView tvEdit, @NonNull TextView tvSubContent,
      @NonNull TextView tvUnsupported, @NonNull TextView tvUserid) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.bubble = bubble;
    this.chatQuoteView = chatQuoteView;
    this.ivUserhead = ivUserhead;
    this.msgStatus = msgStatus;
    this.progressBar = progressBar;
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

  /**
   * Passes no parent, so the root gets no layout parameters from a container and is attached
   * nowhere.
   */
  @NonNull
  public static EaseRowSentUnsupoortedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach; when attachToParent is true the root is added with
   * addView afterwards, so parent must be non-null in that case. Passing the parent still lets the
   * inflater give the root layout parameters suited to the parent's type.
   */
  @NonNull
  public static EaseRowSentUnsupoortedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ease_row_sent_unsupoorted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseRowSentUnsupoortedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in this fixed order and break at the first null, so if both bubble and tv_userid
    // are absent only bubble is reported; only the return at the end of the block skips the error
    // code below.
    missingId: {
      id = R.id.barrier;
      // ViewBindings.findChildViewById searches beneath rootView rather than matching rootView
      // itself, and yields null when nothing has the id.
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

      id = R.id.subBubble;
      LinearLayout subBubble = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all lookups succeeded; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new EaseRowSentUnsupoortedBinding((LinearLayout) rootView, barrier, bubble,
          chatQuoteView, ivUserhead, msgStatus, progressBar, rlBubbleOut, subBubble, textUpgrade,
          timestamp, translationStatus, tvAck, tvDelivered, tvEdit, tvSubContent, tvUnsupported,
          tvUserid);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message ends
    // in something like id/bubble instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
