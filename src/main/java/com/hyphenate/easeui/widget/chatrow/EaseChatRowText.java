package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.manager.EaseTranslationHelper;
import com.hyphenate.easeui.utils.EmojiUtil;
import com.hyphenate.easeui.widget.EaseChatQuoteView;

/**
 * Row of a text message: the text with its emoji, the translation when shown, and the quote.
 */
public class EaseChatRowText extends EaseChatRow {
    private TextView contentView;
    private View subBubble;
    private TextView subContentView;
    private EaseChatQuoteView quoteView;

    public EaseChatRowText(Context context, boolean isSender) {
        super(context, isSender);
    }

    @Override
    public void onInflateView() {
        inflater.inflate(!showSenderType ? R.layout.ease_row_received_message : R.layout.ease_row_sent_message, this);
    }

    @Override
    public void onFindViewById() {
        contentView = findViewById(R.id.tv_chatcontent);
        subBubble = findViewById(R.id.subBubble);
        subContentView = findViewById(R.id.tv_subContent);
        quoteView = findViewById(R.id.chat_quote_view);
    }

    @Override
    public void onSetUpView() {
        EMTextMessageBody body = (EMTextMessageBody) message.getBody();
        contentView.setText(EmojiUtil.getInstance().getSmiledText(context, body.getMessage()));
        if (subBubble != null) {
            boolean shown = EaseTranslationHelper.isTranslationShown(message);
            subBubble.setVisibility(shown ? VISIBLE : GONE);
            if (shown && subContentView != null) subContentView.setText(EaseTranslationHelper.translatedText(message));
        }
        if (quoteView != null) {
            quoteView.setVisibility(GONE);
            quoteView.clear();
            quoteView.updateMessageInfo(message, itemClickListener);
        }
    }
}
