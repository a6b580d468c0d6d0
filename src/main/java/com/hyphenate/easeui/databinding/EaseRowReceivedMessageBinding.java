/*
 * Wraps the ease_row_received_message layout so callers get typed references to its views instead
 * of looking each one up by id. Callers either use inflate, which builds the layout and hands its
 * root to bind, or call bind on a root they already hold. bind finds fourteen child views by
 * resource id and builds the object through the private constructor only if all of them exist;
 * otherwise it throws, naming the missing id. After that the object only exposes those views as
 * final public fields and the root through getRoot.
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

public final class EaseRowReceivedMessageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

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
    public final TextView timestamp;

    @NonNull
    public final EaseImageView translationStatus;

    @NonNull
    public final TextView tvAck;

    @NonNull
    public final TextView tvChatcontent;

    @NonNull
    public final TextView tvDelivered;

    @NonNull
    public final TextView tvEdit;

    @NonNull
    public final TextView tvSubContent;

    @NonNull
    public final TextView tvUserid;

    /**
     * Private, so every instance comes from bind, which has already checked each argument for
     * null; the constructor itself only stores them and checks nothing.
     */
    private EaseRowReceivedMessageBinding(@NonNull LinearLayout rootView, @NonNull Barrier barrier,
          @NonNull RelativeLayout bubble, @NonNull EaseChatQuoteView chatQuoteView,
          @NonNull EaseImageView ivUserhead, @NonNull RelativeLayout rlBubbleOut,
          @NonNull RelativeLayout subBubble, @NonNull TextView timestamp,
          @NonNull EaseImageView translationStatus, @NonNull TextView tvAck,
          @NonNull TextView tvChatcontent, @NonNull TextView tvDelivered, @NonNull TextView tvEdit,
          @NonNull TextView tvSubContent, @NonNull TextView tvUserid) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.bubble = bubble;
        this.chatQuoteView = chatQuoteView;
        this.ivUserhead = ivUserhead;
        this.rlBubbleOut = rlBubbleOut;
        this.subBubble = subBubble;
        this.timestamp = timestamp;
        this.translationStatus = translationStatus;
        this.tvAck = tvAck;
        this.tvChatcontent = tvChatcontent;
        this.tvDelivered = tvDelivered;
        this.tvEdit = tvEdit;
        this.tvSubContent = tvSubContent;
        this.tvUserid = tvUserid;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EaseRowReceivedMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EaseRowReceivedMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while forcing attachToRoot to false lets the inflater build layout params
        // from the parent without adding the view; attaching happens separately below so that root
        // is always the layout's own root and not the parent, which inflate returns when it
        // attaches.
        View root = inflater.inflate(R.layout.ease_row_received_message, parent, false);
        // When attachToParent is true the parent must be non-null, because addView is called on it
        // directly and a null parent throws a NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EaseRowReceivedMessageBinding bind(@NonNull View rootView) {
        // id always holds the last id tried, so after a break it names the first view that was not
        // found; views are checked in the order written, e.g. with both tv_ack and tv_edit absent
        // the error reports tv_ack.
        int id;
        // Breaking out of this labeled block skips the return and falls through to the exception
        // after it; the return inside is the only normal way out.
        missingId: {
            id = R.id.barrier;
            // findChildViewById gives null when no view under the root has this id, which is what
            // each following check tests.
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

            id = R.id.tv_chatcontent;
            TextView tvChatcontent = ViewBindings.findChildViewById(rootView, id);
            if (tvChatcontent == null) {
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

            id = R.id.tv_userid;
            TextView tvUserid = ViewBindings.findChildViewById(rootView, id);
            if (tvUserid == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other view type fails this cast with a
            // ClassCastException even when every child was found.
            return new EaseRowReceivedMessageBinding((LinearLayout) rootView, barrier, bubble,
                    chatQuoteView, ivUserhead, rlBubbleOut, subBubble, timestamp, translationStatus,
                    tvAck, tvChatcontent, tvDelivered, tvEdit, tvSubContent, tvUserid);
        }
        // Only reached after a break, so id is set; getResourceName turns the number into its
        // readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
