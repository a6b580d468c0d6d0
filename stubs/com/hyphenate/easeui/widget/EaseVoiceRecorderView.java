// Stand-in for EaseIMKit (forked by the app): the voice recording overlay of the chat layout.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;

public class EaseVoiceRecorderView extends android.widget.RelativeLayout {
    public EaseVoiceRecorderView(Context context) {
        super(context);
    }

    public EaseVoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
