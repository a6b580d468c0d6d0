package com.hyphenate.easeui.widget;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMNormalFileMessageBody;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.constants.QuoteMsgType;
import com.hyphenate.easeui.databinding.EaseRowReceivedQuoteLayoutBinding;
import com.hyphenate.easeui.databinding.EaseRowSentQuoteLayoutBinding;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.utils.EaseFileUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;

import org.json.JSONObject;

/**
 * Shows, under a message's bubble, the message it quotes: the quote that QuoteUtils.setQuote
 * wrote into the message's QUOTE_ATTRIBUTE, in the sub-layout of the quote's type (text, voice,
 * image, video, location, file, big expression, else the default one) of the sent or received
 * quote layout, with the sender, QuoteUtils' text and, where the quoted message is still here,
 * its picture or voice length. Hidden when there is none.
 */
public class EaseChatQuoteView extends LinearLayout {
    /** The message attribute holding the quote (a JSON object of em_cite_* fields). */
    public static final String QUOTE_ATTRIBUTE = "msgQuote";

    private static final int[] SUB_LAYOUTS = {R.id.subBubble_text_layout, R.id.subBubble_audio_layout,
            R.id.subBubble_image_layout, R.id.subBubble_video_layout, R.id.subBubble_location_layout,
            R.id.subBubble_file_layout, R.id.subBubble_bigExpression_layout, R.id.subBubble_default_layout};

    /** Which quote layout is inflated: the sent one, the received one, or none yet. */
    private Boolean sentLayout;

    public EaseChatQuoteView(Context context) {
        this(context, null);
    }

    public EaseChatQuoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void clear() {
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
        show(message.direct() == EMMessage.Direct.SEND, quote);
        setVisibility(VISIBLE);
        if (listener != null) {
            setOnClickListener(v -> listener.onQuoteClick(message));
            setOnLongClickListener(v -> listener.onQuoteLongClick(v, message));
        }
    }

    private void show(boolean sent, JSONObject quote) {
        if (sentLayout == null || sentLayout != sent) {
            removeAllViews();
            if (sent) EaseRowSentQuoteLayoutBinding.inflate(LayoutInflater.from(getContext()), this, true);
            else EaseRowReceivedQuoteLayoutBinding.inflate(LayoutInflater.from(getContext()), this, true);
            sentLayout = sent;
        }
        String sender = quote.optString("em_cite_sender", "");
        String name = TextUtils.isEmpty(sender) ? "" : EaseUserUtils.getDisplayName(sender) + ": ";
        String text = quote.optString("em_cite_text", "");
        String id = quote.optString("em_cite_id", "");
        EMMessage quoted = id.isEmpty() ? null : EMClient.getInstance().chatManager().getMessage(id);
        int shown = subLayoutOf(quote);
        for (int sub : SUB_LAYOUTS) findViewById(sub).setVisibility(sub == shown ? VISIBLE : GONE);
        if (shown == R.id.subBubble_text_layout) {
            setText(R.id.tv_subContent, name + text);
        } else if (shown == R.id.subBubble_audio_layout) {
            setText(R.id.iv_voice_name, name + text);
            boolean voice = quoted != null && quoted.getBody() instanceof EMVoiceMessageBody;
            setText(R.id.tv_voice_length, voice ? ((EMVoiceMessageBody) quoted.getBody()).getLength() + "\"" : "");
        } else if (shown == R.id.subBubble_image_layout) {
            setText(R.id.tv_image_subContent, name + text);
            showPicture(R.id.iv_quote_picture, quoted);
        } else if (shown == R.id.subBubble_video_layout) {
            setText(R.id.tv_video_subContent, name + text);
            showPicture(R.id.chatting_content_iv, quoted);
        } else if (shown == R.id.subBubble_location_layout) {
            setText(R.id.tv_location_address, name + text);
        } else if (shown == R.id.subBubble_file_layout) {
            setText(R.id.iv_file_title, name);
            boolean file = quoted != null && quoted.getBody() instanceof EMNormalFileMessageBody;
            setText(R.id.tv_file_name, file ? ((EMNormalFileMessageBody) quoted.getBody()).getFileName() : text);
        } else if (shown == R.id.subBubble_bigExpression_layout) {
            setText(R.id.tv_bigExpression_subContent, name + text);
            showPicture(R.id.iv_bigExpression_picture, quoted);
        } else {
            setText(R.id.tv_default, name + text);
        }
    }

    /** The sub-layout for the quote's em_cite_type (a QuoteMsgType, or "file"). */
    private static int subLayoutOf(JSONObject quote) {
        if ("file".equals(quote.optString("em_cite_type"))) return R.id.subBubble_file_layout;
        switch (quote.optInt("em_cite_type", 0)) {
            case QuoteMsgType.TEXT:
            case QuoteMsgType.PERM_TIP:
            case QuoteMsgType.AUTO_REPORT:
            case QuoteMsgType.UNSUPPORTED:
            case QuoteMsgType.LOW_VERSION:
                return R.id.subBubble_text_layout;
            case QuoteMsgType.VOICE:
                return R.id.subBubble_audio_layout;
            case QuoteMsgType.IMAGE:
                return R.id.subBubble_image_layout;
            case QuoteMsgType.VIDEO:
                return R.id.subBubble_video_layout;
            case QuoteMsgType.LOCATION:
                return R.id.subBubble_location_layout;
            case QuoteMsgType.EMOJI:
                return R.id.subBubble_bigExpression_layout;
            default:
                return R.id.subBubble_default_layout;
        }
    }

    private void setText(int id, CharSequence text) {
        ((TextView) findViewById(id)).setText(text);
    }

    private void showPicture(int id, EMMessage quoted) {
        Glide.with(getContext()).load(pictureOf(getContext(), quoted)).into((ImageView) findViewById(id));
    }

    /**
     * The picture of an image (its file while it is here, else its thumbnail or remote copy), a
     * video (its thumbnail) or a big expression (its picture's address); null for other messages.
     */
    public static Object pictureOf(Context context, EMMessage message) {
        if (message == null) return null;
        if (message.getBody() instanceof EMImageMessageBody) {
            EMImageMessageBody body = (EMImageMessageBody) message.getBody();
            Uri local = body.getLocalUri();
            if (local != null && EaseFileUtils.isFileExistByUri(context, local)) return local;
            return body.getThumbnailUrl() != null ? body.getThumbnailUrl() : body.getRemoteUrl();
        }
        if (message.getBody() instanceof EMVideoMessageBody) {
            EMVideoMessageBody body = (EMVideoMessageBody) message.getBody();
            return body.getLocalThumbUri() != null ? body.getLocalThumbUri() : body.getThumbnailUrl();
        }
        String url = message.getStringAttribute("em_emotion_url", "");
        if (url.isEmpty()) url = message.getStringAttribute("em_emotion_thumbnail_url", "");
        return url.isEmpty() ? null : url;
    }

    private static JSONObject readQuote(EMMessage message) {
        try {
            return message.getJSONObjectAttribute(QUOTE_ATTRIBUTE);
        } catch (Exception e) {
            return null;
        }
    }
}
