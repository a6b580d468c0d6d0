package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.model.styles.EaseMessageListItemStyle;
import com.hyphenate.easeui.utils.EaseUserUtils;

/**
 * One message row of the chat list. A subclass inflates its layout (sent or received, by
 * showSenderType), finds its views and fills them from the message; this base fills the parts all
 * rows share (time, avatar, nickname, send state, read receipt) when the layout has them.
 */
public abstract class EaseChatRow extends LinearLayout {
    protected static final String TAG = "EaseChatRow";
    /** Rows closer in time than this share one time stamp. */
    public static final long TIME_GROUP_MS = 5 * 60 * 1000L;

    protected LayoutInflater inflater;
    protected Context context;
    protected EMMessage message;
    protected EMMessage prevMessage;
    protected int position;
    protected boolean showSenderType;
    protected TextView timeStampView;
    protected ImageView userAvatarView;
    protected View bubbleLayout;
    protected TextView usernickView;
    protected ProgressBar progressBar;
    protected ImageView statusView;
    protected TextView ackedView;
    protected TextView deliveredView;
    protected MessageListItemClickListener itemClickListener;
    protected EaseMessageListItemStyle itemStyle;
    private boolean inflated;

    public EaseChatRow(Context context, boolean isSender) {
        super(context);
        this.context = context;
        this.showSenderType = isSender;
        this.inflater = LayoutInflater.from(context);
        setOrientation(VERTICAL);
    }

    /**
     * Inflates the layout and finds the views on the first bind, so that a subclass's own field
     * initialisers have run before its onFindViewById sets the fields.
     */
    private void ensureInflated() {
        if (inflated) return;
        inflated = true;
        onInflateView();
        timeStampView = findViewById(R.id.timestamp);
        userAvatarView = findViewById(R.id.iv_userhead);
        bubbleLayout = findViewById(R.id.bubble);
        usernickView = findViewById(R.id.tv_userid);
        progressBar = findViewById(R.id.progress_bar);
        statusView = findViewById(R.id.msg_status);
        ackedView = findViewById(R.id.tv_ack);
        deliveredView = findViewById(R.id.tv_delivered);
        onFindViewById();
    }

    public boolean isSender() {
        return showSenderType;
    }

    public EMMessage getMessage() {
        return message;
    }

    /** Fills the row with a message; prevMessage (may be null) decides whether the time shows. */
    public void setUpView(EMMessage message, int position, EMMessage prevMessage,
                          MessageListItemClickListener itemClickListener, EaseMessageListItemStyle itemStyle) {
        this.message = message;
        this.position = position;
        this.prevMessage = prevMessage;
        this.itemClickListener = itemClickListener;
        this.itemStyle = itemStyle;
        ensureInflated();
        setUpBaseView();
        onSetUpView();
        setClickListeners();
        updateStatus();
    }

    /** True when the message starts a new time group: the first row, or five minutes after the previous one. */
    public static boolean showsTime(EMMessage message, EMMessage prevMessage) {
        return prevMessage == null || Math.abs(message.getMsgTime() - prevMessage.getMsgTime()) >= TIME_GROUP_MS;
    }

    private void setUpBaseView() {
        if (timeStampView != null) {
            if (showsTime(message, prevMessage)) {
                timeStampView.setText(DateUtils.formatDateTime(context, message.getMsgTime(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL));
                timeStampView.setVisibility(VISIBLE);
            } else {
                timeStampView.setVisibility(GONE);
            }
        }
        EaseUser user = EaseUserUtils.getUserInfo(message.getFrom());
        if (userAvatarView != null) {
            boolean show = itemStyle == null || itemStyle.isShowAvatar();
            userAvatarView.setVisibility(show ? VISIBLE : GONE);
            Glide.with(context).clear(userAvatarView);
            userAvatarView.setImageResource(R.drawable.ph_image);
            if (show && user != null) {
                int placeholder = user.getGender() == 2 ? user.getDefaultGirlRes() : user.getDefaultBoyRes();
                if (user.getAvatar() != null && !user.getAvatar().isEmpty()) {
                    Glide.with(context).load(user.getAvatar()).placeholder(placeholder).error(placeholder).into(userAvatarView);
                } else if (placeholder != 0) {
                    userAvatarView.setImageResource(placeholder);
                }
            }
        }
        if (usernickView != null) {
            boolean show = itemStyle != null && itemStyle.isShowUserNick() && !isSender();
            usernickView.setVisibility(show ? VISIBLE : GONE);
            if (show) usernickView.setText(EaseUserUtils.getDisplayName(message.getFrom()));
        }
        if (deliveredView != null) deliveredView.setVisibility(GONE);
        if (ackedView != null) {
            boolean read = isSender() && message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat;
            ackedView.setVisibility(read ? VISIBLE : GONE);
        }
    }

    private void setClickListeners() {
        if (bubbleLayout != null) {
            bubbleLayout.setOnClickListener(v -> {
                if (itemClickListener != null) itemClickListener.onBubbleClick(message);
            });
            bubbleLayout.setOnLongClickListener(v -> itemClickListener != null && itemClickListener.onBubbleLongClick(v, message));
        }
        if (userAvatarView != null) {
            userAvatarView.setOnClickListener(v -> {
                if (itemClickListener != null) itemClickListener.onUserAvatarClick(message.getFrom());
            });
            userAvatarView.setOnLongClickListener(v -> {
                if (itemClickListener != null) itemClickListener.onUserAvatarLongClick(message.getFrom());
                return itemClickListener != null;
            });
        }
        if (statusView != null) {
            statusView.setOnClickListener(v -> {
                if (itemClickListener != null) itemClickListener.onResendClick(message);
            });
        }
    }

    /** Shows the message's send state through the onMessage* hooks. */
    public void updateStatus() {
        if (message == null) return;
        switch (message.status()) {
            case CREATE:
                onMessageCreate();
                break;
            case SUCCESS:
                onMessageSuccess();
                break;
            case FAIL:
                onMessageError();
                break;
            case INPROGRESS:
                onMessageInProgress();
                break;
        }
    }

    /** Inflates the row's layout into this view. */
    public abstract void onInflateView();

    /** Finds the row's own views. */
    public abstract void onFindViewById();

    /** Fills the row's own views from message. */
    public abstract void onSetUpView();

    protected void onMessageCreate() {
        if (progressBar != null) progressBar.setVisibility(VISIBLE);
        if (statusView != null) statusView.setVisibility(GONE);
    }

    protected void onMessageSuccess() {
        if (progressBar != null) progressBar.setVisibility(GONE);
        if (statusView != null) statusView.setVisibility(GONE);
    }

    protected void onMessageError() {
        if (progressBar != null) progressBar.setVisibility(GONE);
        if (statusView != null) statusView.setVisibility(isSender() ? VISIBLE : GONE);
    }

    protected void onMessageInProgress() {
        if (progressBar != null) progressBar.setVisibility(VISIBLE);
        if (statusView != null) statusView.setVisibility(GONE);
    }
}
