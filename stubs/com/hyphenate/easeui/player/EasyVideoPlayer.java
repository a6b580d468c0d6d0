// Stand-in for EaseIMKit (forked by the app): the video player view of the kit's video screen.
package com.hyphenate.easeui.player;

import android.content.Context;
import android.util.AttributeSet;

public class EasyVideoPlayer extends android.widget.FrameLayout {
    public EasyVideoPlayer(Context context) {
        super(context);
    }

    public EasyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
