/*
 * Wraps the ease_row_received_picture layout, exposing its LinearLayout root and ten child views
 * as final fields. inflate builds the layout and passes its root to bind, which can also be used
 * on a root that already exists, such as a recycled row. bind checks the children one by one in a
 * fixed order and constructs the object only when none is missing; the first missing one aborts
 * with an exception that names its id.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class EaseRowReceivedPictureBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout bubble;

    @NonNull
    public final EaseChatQuoteView chatQuoteView;

    @NonNull
    public final EaseImageView image;

    @NonNull
    public final EaseImageView ivUserhead;

    @NonNull
    public final LinearLayout llLoading;

    @NonNull
    public final TextView percentage;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RelativeLayout rlBubbleOut;

    @NonNull
    public final TextView timestamp;

    @NonNull
    public final TextView tvUserid;

    /**
     * Reachable only from bind, which has already rejected null for every view, so all fields are
     * set on any instance.
     */
    private EaseRowReceivedPictureBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout bubble, @NonNull EaseChatQuoteView chatQuoteView,
            @NonNull EaseImageView image, @NonNull EaseImageView ivUserhead,
            @NonNull LinearLayout llLoading, @NonNull TextView percentage,
            @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlBubbleOut,
            @NonNull TextView timestamp, @NonNull TextView tvUserid) {
        this.rootView = rootView;
        this.bubble = bubble;
        this.chatQuoteView = chatQuoteView;
        this.image = image;
        this.ivUserhead = ivUserhead;
        this.llLoading = llLoading;
        this.percentage = percentage;
        this.progressBar = progressBar;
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
    public static EaseRowReceivedPictureBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent; the caller gets a detached root and must attach getRoot()
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EaseRowReceivedPictureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attachToRoot stays false so the returned
        // view is always the layout root, and attaching is left to the step below.
        View root = inflater.inflate(R.layout.ease_row_received_picture, parent, false);
        // With attachToParent true the parent has to be non-null, as addView is called on it with
        // no check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EaseRowReceivedPictureBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress; e.g. when bubble through iv_userhead are found but
        // ll_loading is not, the break leaves id equal to R.id.ll_loading and the exception names
        // it.
        int id;
        // A break from this block skips the constructor call and falls through to the exception;
        // the return inside is the only normal exit.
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

            id = R.id.image;
            // Both image and iv_userhead must be EaseImageView; a view of another class under
            // either id throws a ClassCastException at the assignment, not a null result.
            EaseImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.iv_userhead;
            EaseImageView ivUserhead = ViewBindings.findChildViewById(rootView, id);
            if (ivUserhead == null) {
                break missingId;
            }

            id = R.id.ll_loading;
            LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
            if (llLoading == null) {
                break missingId;
            }

            id = R.id.percentage;
            TextView percentage = ViewBindings.findChildViewById(rootView, id);
            if (percentage == null) {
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

            id = R.id.tv_userid;
            TextView tvUserid = ViewBindings.findChildViewById(rootView, id);
            if (tvUserid == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws a ClassCastException after all
            // lookups have passed.
            return new EaseRowReceivedPictureBinding((LinearLayout) rootView, bubble, chatQuoteView,
                    image, ivUserhead, llLoading, percentage, progressBar, rlBubbleOut, timestamp,
                    tvUserid);
        }
        // Only reached through a break, so id is the failed lookup's id and getResourceName can
        // turn it into its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
