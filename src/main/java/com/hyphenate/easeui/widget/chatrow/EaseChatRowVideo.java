package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.EaseChatQuoteView;

/**
 * Row of a video message: its thumbnail (local, else remote).
 */
public class EaseChatRowVideo extends EaseChatRow {
    private ImageView thumbView;
    private EaseChatQuoteView quoteView;

    public EaseChatRowVideo(Context context, boolean isSender) {
        super(context, isSender);
    }

    @Override
    public void onInflateView() {
        inflater.inflate(!showSenderType ? R.layout.ease_row_received_video : R.layout.ease_row_sent_video, this);
    }

    @Override
    public void onFindViewById() {
        thumbView = findViewById(R.id.chatting_content_iv);
        quoteView = findViewById(R.id.chat_quote_view);
    }

    @Override
    public void onSetUpView() {
        EMVideoMessageBody body = (EMVideoMessageBody) message.getBody();
        Object source = body.getLocalThumbUri() != null ? body.getLocalThumbUri() : body.getThumbnailUrl();
        Glide.with(context).load(source).into(thumbView);
        if (quoteView != null) {
            quoteView.clear();
            quoteView.updateMessageInfo(message, itemClickListener);
        }
    }
}
