package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.EaseChatQuoteView;

/**
 * Row of a big expression (sticker or GIF): the image at em_emotion_url, else its thumbnail.
 */
public class EaseChatRowBigExpression extends EaseChatRow {
    private ImageView imageView;
    private EaseChatQuoteView quoteView;

    public EaseChatRowBigExpression(Context context, boolean isSender) {
        super(context, isSender);
    }

    @Override
    public void onInflateView() {
        inflater.inflate(!showSenderType ? R.layout.ease_row_received_bigexpression : R.layout.ease_row_sent_bigexpression, this);
    }

    @Override
    public void onFindViewById() {
        imageView = findViewById(R.id.image);
        quoteView = findViewById(R.id.chat_quote_view);
    }

    @Override
    public void onSetUpView() {
        String url = message.getStringAttribute("em_emotion_url", "");
        if (url.isEmpty()) url = message.getStringAttribute("em_emotion_thumbnail_url", "");
        Glide.with(context).load(url).into(imageView);
        if (quoteView != null) {
            quoteView.clear();
            quoteView.updateMessageInfo(message, itemClickListener);
        }
    }
}
