// Stand-in for EaseIMKit (forked by the app): the default emoji set (Unicode emoji; icons R.drawable.ee_N when present).
package com.hyphenate.easeui.model;

import com.hyphenate.easeui.domain.EaseEmojicon;

public class EaseDefaultEmojiconDatas {
    private static final String[] EMOJI = {
            "\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0A", "\uD83D\uDE0D", "\uD83D\uDE18", "\uD83D\uDE1C",
            "\uD83D\uDE0E", "\uD83D\uDE2D", "\uD83D\uDE21", "\uD83D\uDE31", "\uD83D\uDE34", "\uD83E\uDD14",
            "\uD83D\uDC4D", "\uD83D\uDC4F", "\uD83D\uDE4F", "\u2764\uFE0F"
    };

    private static EaseEmojicon[] data;

    public static synchronized EaseEmojicon[] getData() {
        if (data == null) {
            data = new EaseEmojicon[EMOJI.length];
            for (int i = 0; i < EMOJI.length; i++) {
                data[i] = new EaseEmojicon(drawable("ee_" + (i + 1)), EMOJI[i], EaseEmojicon.Type.NORMAL);
            }
        }
        return data;
    }

    /** The icon of an emoji text, 0 for an unknown text. */
    public static int getIconByEmojiText(String emojiText) {
        for (EaseEmojicon e : getData()) {
            if (e.getEmojiText().equals(emojiText)) return e.getIcon();
        }
        return 0;
    }

    /** The easeui drawable of that name, read from the R class aapt writes (0 when there is none). */
    private static int drawable(String name) {
        try {
            return Class.forName("com.hyphenate.easeui.R$drawable").getField(name).getInt(null);
        } catch (Exception e) {
            return 0;
        }
    }
}
