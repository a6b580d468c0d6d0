package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.EaseChatQuoteView;

/**
 * Row of a voice message: its length, and a dot while a received voice is unheard.
 */
public class EaseChatRowVoice extends EaseChatRow {
    private TextView lengthView;
    private ImageView unreadView;
    private EaseChatQuoteView quoteView;

    public EaseChatRowVoice(Context context, boolean isSender) {
        super(context, isSender);
    }

    @Override
    public void onInflateView() {
        inflater.inflate(!showSenderType ? R.layout.ease_row_received_voice : R.layout.ease_row_sent_voice, this);
    }

    @Override
    public void onFindViewById() {
        lengthView = findViewById(R.id.tv_length);
        unreadView = findViewById(R.id.iv_unread_voice);
        quoteView = findViewById(R.id.chat_quote_view);
    }

    @Override
    public void onSetUpView() {
        EMVoiceMessageBody body = (EMVoiceMessageBody) message.getBody();
        lengthView.setText(body.getLength() + "\"");
        if (unreadView != null) {
            boolean unheard = message.direct() == EMMessage.Direct.RECEIVE && !message.isListened();
            unreadView.setVisibility(unheard ? View.VISIBLE : View.GONE);
        }
        if (quoteView != null) {
            quoteView.clear();
            quoteView.updateMessageInfo(message, itemClickListener);
        }
    }
}
