// Stand-in for EaseIMKit (forked by the app): a title bar container of the kit's screens.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;

public class EaseTitleBar extends android.widget.RelativeLayout {
    public EaseTitleBar(Context context) {
        super(context);
    }

    public EaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
