package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.model.EaseDefaultEmojiconDatas;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Emoji texts and their icons: turns the emoji texts in a message into images.
 */
public class EmojiUtil {
    private static final EmojiUtil INSTANCE = new EmojiUtil();

    private final Map<Pattern, Integer> emoticons = new LinkedHashMap<>();

    private EmojiUtil() {
        for (EaseEmojicon e : EaseDefaultEmojiconDatas.getData()) {
            if (e.getEmojiText() != null) emoticons.put(Pattern.compile(Pattern.quote(e.getEmojiText())), e.getIcon());
        }
    }

    public static EmojiUtil getInstance() {
        return INSTANCE;
    }

    /** Each emoji text's (quoted) pattern and its icon (0: the text shows as it is). */
    public Map<Pattern, Integer> getEmoticons() {
        return Collections.unmodifiableMap(emoticons);
    }

    /** The text with an image in place of each emoji text that has an icon. */
    public Spannable getSmiledText(Context context, CharSequence text) {
        Spannable spannable = new SpannableString(text == null ? "" : text);
        for (Map.Entry<Pattern, Integer> entry : emoticons.entrySet()) {
            if (entry.getValue() == 0) continue;
            Matcher matcher = entry.getKey().matcher(spannable);
            while (matcher.find()) {
                if (spannable.getSpans(matcher.start(), matcher.end(), ImageSpan.class).length == 0) {
                    spannable.setSpan(new ImageSpan(context, entry.getValue()), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return spannable;
    }
}
