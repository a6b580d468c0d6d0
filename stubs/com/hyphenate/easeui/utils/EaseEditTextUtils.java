// Stand-in for EaseIMKit: text helpers of the chat UI.
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

public class EaseEditTextUtils {
    private static final int HIGHLIGHT_COLOR = 0xFF008DF3;

    /** The text with every occurrence of keyword coloured; null when the keyword does not occur. */
    public static SpannableStringBuilder highLightKeyword(Context context, CharSequence text, String keyword) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) return null;
        String s = text.toString();
        int at = s.indexOf(keyword);
        if (at < 0) return null;
        SpannableStringBuilder span = new SpannableStringBuilder(text);
        while (at >= 0) {
            span.setSpan(new ForegroundColorSpan(HIGHLIGHT_COLOR), at, at + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            at = s.indexOf(keyword, at + keyword.length());
        }
        return span;
    }
}
