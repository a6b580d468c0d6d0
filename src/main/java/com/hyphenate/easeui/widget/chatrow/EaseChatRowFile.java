package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.text.format.Formatter;
import android.widget.TextView;

import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.utils.EaseFileUtils;

/**
 * Row of a file message: its name, size and whether it is on this device.
 */
public class EaseChatRowFile extends EaseChatRow {
    private TextView nameView;
    private TextView sizeView;
    private TextView stateView;

    public EaseChatRowFile(Context context, boolean isSender) {
        super(context, isSender);
    }

    @Override
    public void onInflateView() {
        inflater.inflate(!showSenderType ? R.layout.ease_row_received_file : R.layout.ease_row_sent_file, this);
    }

    @Override
    public void onFindViewById() {
        nameView = findViewById(R.id.tv_file_name);
        sizeView = findViewById(R.id.tv_file_size);
        stateView = findViewById(R.id.tv_file_state);
    }

    @Override
    public void onSetUpView() {
        EMFileMessageBody body = (EMFileMessageBody) message.getBody();
        nameView.setText(body.getFileName());
        sizeView.setText(Formatter.formatFileSize(context, body.getFileSize()));
        boolean local = body.getLocalUri() != null && EaseFileUtils.isFileExistByUri(context, body.getLocalUri());
        stateView.setText(local ? "已下载" : "未下载");
    }
}
