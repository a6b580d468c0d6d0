package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.widget.TextView;

import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.EaseChatQuoteView;

/**
 * Row of a location message: the place's name (the poiName attribute) and its address.
 */
public class EaseChatRowLocation extends EaseChatRow {
    private TextView nameView;
    private TextView addressView;
    private EaseChatQuoteView quoteView;

    public EaseChatRowLocation(Context context, boolean isSender) {
        super(context, isSender);
    }

    @Override
    public void onInflateView() {
        inflater.inflate(!showSenderType ? R.layout.ease_row_received_location : R.layout.ease_row_sent_location, this);
    }

    @Override
    public void onFindViewById() {
        nameView = findViewById(R.id.tv_location_name);
        addressView = findViewById(R.id.tv_location);
        quoteView = findViewById(R.id.chat_quote_view);
    }

    @Override
    public void onSetUpView() {
        EMLocationMessageBody body = (EMLocationMessageBody) message.getBody();
        String name = message.getStringAttribute("poiName", body.getBuildingName());
        nameView.setText(name == null || name.isEmpty() ? body.getAddress() : name);
        addressView.setText(body.getAddress());
        if (quoteView != null) {
            quoteView.clear();
            quoteView.updateMessageInfo(message, itemClickListener);
        }
    }
}
