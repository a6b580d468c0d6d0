// Stand-in for EaseIMKit (forked by the app): the page dots of the emoji panel.
package com.hyphenate.easeui.widget.emojicon;

import android.content.Context;
import android.util.AttributeSet;

public class EaseEmojiconIndicatorView extends android.widget.LinearLayout {
    public EaseEmojiconIndicatorView(Context context) {
        super(context);
    }

    public EaseEmojiconIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
