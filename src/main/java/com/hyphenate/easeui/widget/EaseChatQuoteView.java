package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.utils.EaseUserUtils;

import org.json.JSONObject;

/**
 * Shows, under a message's bubble, the message it quotes: the quote that QuoteUtils.setQuote
 * wrote into the message's QUOTE_ATTRIBUTE (sender and preview text). Hidden when there is none.
 */
public class EaseChatQuoteView extends LinearLayout {
    /** The message attribute holding the quote (a JSON object of em_cite_* fields). */
    public static final String QUOTE_ATTRIBUTE = "msgQuote";

    private final TextView textView;

    public EaseChatQuoteView(Context context) {
        this(context, null);
    }

    public EaseChatQuoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        textView = new TextView(context);
        textView.setTextColor(Color.GRAY);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setMaxLines(2);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void clear() {
        textView.setText("");
        setOnClickListener(null);
        setOnLongClickListener(null);
        setClickable(false);
        setLongClickable(false);
    }

    /** Shows the quote of message, if it has one, and reports clicks on it to listener. */
    public void updateMessageInfo(EMMessage message, MessageListItemClickListener listener) {
        JSONObject quote = message == null ? null : readQuote(message);
        if (quote == null || !quote.optBoolean("em_isCite", false)) {
            setVisibility(GONE);
            return;
        }
        String sender = quote.optString("em_cite_sender", "");
        String text = quote.optString("em_cite_text", "");
        String name = TextUtils.isEmpty(sender) ? "" : EaseUserUtils.getDisplayName(sender) + ": ";
        textView.setText(name + text);
        setVisibility(VISIBLE);
        if (listener != null) {
            setOnClickListener(v -> listener.onQuoteClick(message));
            setOnLongClickListener(v -> listener.onQuoteLongClick(v, message));
        }
    }

    private static JSONObject readQuote(EMMessage message) {
        try {
            return message.getJSONObjectAttribute(QUOTE_ATTRIBUTE);
        } catch (Exception e) {
            return null;
        }
    }
}
