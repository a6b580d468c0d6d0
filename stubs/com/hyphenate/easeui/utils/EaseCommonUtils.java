// Stand-in for EaseIMKit: common chat helpers (conversation type, message digest).
package com.hyphenate.easeui.utils;

import android.content.Context;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import org.json.JSONObject;

public class EaseCommonUtils {
    /** The kit's chat type (1 single, 2 group, else chat room) as a conversation type. */
    public static EMConversation.EMConversationType getConversationType(int chatType) {
        if (chatType == 1) return EMConversation.EMConversationType.Chat;
        if (chatType == 2) return EMConversation.EMConversationType.GroupChat;
        return EMConversation.EMConversationType.ChatRoom;
    }

    /** A one-line text of a message for lists and notifications. */
    public static String getMessageDigest(EMMessage message, Context context) {
        if (message == null || message.getBody() == null) return "";
        switch (message.getType()) {
            case TXT:
                return ((EMTextMessageBody) message.getBody()).getMessage();
            case IMAGE:
                return "[图片]";
            case VIDEO:
                return "[视频]";
            case VOICE:
                return "[语音]";
            case LOCATION: {
                EMLocationMessageBody body = (EMLocationMessageBody) message.getBody();
                return "[位置] " + (body.getAddress() == null ? "" : body.getAddress());
            }
            case FILE:
                return "[文件]";
            case CUSTOM: {
                // The text a quote of it shows (permission name, auto-report, low version), else its push text.
                JSONObject quote = new JSONObject();
                QuoteUtils.INSTANCE.setQuote(context, quote, message);
                String text = quote.optString("em_cite_text", "");
                return text.isEmpty() ? MessageUtils.INSTANCE.getCustomMessagePushContent(message) : text;
            }
            default:
                return "";
        }
    }
}
