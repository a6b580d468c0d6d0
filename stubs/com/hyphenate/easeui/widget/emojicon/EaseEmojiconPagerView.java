// Stand-in for EaseIMKit (forked by the app): the pages of the emoji panel.
package com.hyphenate.easeui.widget.emojicon;

import android.content.Context;
import android.util.AttributeSet;

public class EaseEmojiconPagerView extends androidx.viewpager.widget.ViewPager {
    public EaseEmojiconPagerView(Context context) {
        super(context);
    }

    public EaseEmojiconPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
