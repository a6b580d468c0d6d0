// Stand-in for EaseIMKit (forked by the app): an image view (avatars, status icons) that chat rows and layouts show.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;

public class EaseImageView extends androidx.appcompat.widget.AppCompatImageView {
    public EaseImageView(Context context) {
        super(context);
    }

    public EaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
