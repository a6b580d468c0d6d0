// Stand-in for EaseIMKit (forked by the app): the tab bar of the emoji panel.
package com.hyphenate.easeui.widget.emojicon;

import android.content.Context;
import android.util.AttributeSet;

public class EaseEmojiconScrollTabBar extends android.widget.RelativeLayout {
    public EaseEmojiconScrollTabBar(Context context) {
        super(context);
    }

    public EaseEmojiconScrollTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
