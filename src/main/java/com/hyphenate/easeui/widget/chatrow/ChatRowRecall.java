/*
 * Renders a recalled message as a single notice line plus an optional re-edit link, using the
 * views bound in onFindViewById. For a sent message it shows the self-recall text. The link stays
 * visible only when the message is under two minutes old, has a text body and carries a non-empty
 * "em_recall_content" attribute; in every other sent case it empties the text body and hides the
 * link. For a received message it names the sender by display name when user info exists, and
 * otherwise uses the generic "other" string.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.utils.EaseUserUtils;

public class ChatRowRecall extends EaseChatRow {

    private TextView contentView;
    private TextView reEdit;

    public ChatRowRecall(Context context, boolean isSender) {
        super(context, isSender);
    }

    @Override
    public void onFindViewById() {
        contentView = (TextView) findViewById(R.id.text_content);
        reEdit = (TextView) findViewById(R.id.text_reedit);
        // Tapping the re-edit link hands the current message to onBubbleClick; with no listener
        // set, the tap does nothing.
        reEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onBubbleClick(message);
                }
            }
        });
    }

    @Override
    public void onInflateView() {
        // Passing this as root attaches the inflated layout to the row itself, which is where
        // onFindViewById then looks for its views.
        inflater.inflate(R.layout.ease_row_recall_message, this);
    }

    @Override
    public void onSetUpView() {
        String notifyStr;
        if (message.direct() == EMMessage.Direct.SEND) {
            notifyStr = String.format(context.getString(R.string.msg_recall_by_self));
            // 120 * 1000 = 120000 ms, which is two minutes: a message sent 90 s ago (90000 ms)
            // keeps the re-edit option, while one sent 150 s ago does not.
            if (System.currentTimeMillis() - message.getMsgTime() < 120 * 1000) {
                if(message.getBody() != null && message.getBody() instanceof EMTextMessageBody) {
                    // The "" default makes a missing attribute behave like an empty one, so the
                    // link stays hidden.
                    String content = message.getStringAttribute("em_recall_content", "");
                    if (content != null && !"".equals(content)) {
                        reEdit.setVisibility(View.VISIBLE);
                    } else {
                        ((EMTextMessageBody)message.getBody()).setMessage("");
                        reEdit.setVisibility(View.GONE);
                    }
                } else {
                    ((EMTextMessageBody)message.getBody()).setMessage("");
                    reEdit.setVisibility(View.GONE);
                }
            } else {
                ((EMTextMessageBody)message.getBody()).setMessage("");
                reEdit.setVisibility(View.GONE);
            }
        } else {
            // When no user info is found, the notice falls back to the generic "other" string
            // instead of a display name.
            if(EaseUserUtils.getUserInfo(message.getFrom()) != null) {
                notifyStr = String.format(context.getString(R.string.msg_recall_by_user), EaseUserUtils.getDisplayName(message.getFrom()));
            } else {
                notifyStr = String.format(context.getString(R.string.msg_recall_by_user), context.getString(R.string.other));
            }
        }
        contentView.setText(notifyStr);
    }
}
