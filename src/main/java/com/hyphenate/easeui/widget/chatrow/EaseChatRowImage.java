package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.utils.EaseFileUtils;
import com.hyphenate.easeui.widget.EaseChatQuoteView;

/**
 * Row of an image message: the local file when it exists, else the remote thumbnail.
 */
public class EaseChatRowImage extends EaseChatRow {
    private ImageView imageView;
    private EaseChatQuoteView quoteView;

    public EaseChatRowImage(Context context, boolean isSender) {
        super(context, isSender);
    }

    @Override
    public void onInflateView() {
        inflater.inflate(!showSenderType ? R.layout.ease_row_received_picture : R.layout.ease_row_sent_picture, this);
    }

    @Override
    public void onFindViewById() {
        imageView = findViewById(R.id.image);
        quoteView = findViewById(R.id.chat_quote_view);
    }

    @Override
    public void onSetUpView() {
        EMImageMessageBody body = (EMImageMessageBody) message.getBody();
        Uri local = body.getLocalUri();
        Object source = local != null && EaseFileUtils.isFileExistByUri(context, local) ? local
                : body.getThumbnailUrl() != null ? body.getThumbnailUrl() : body.getRemoteUrl();
        Glide.with(context).load(source).into(imageView);
        if (quoteView != null) {
            quoteView.clear();
            quoteView.updateMessageInfo(message, itemClickListener);
        }
    }
}
