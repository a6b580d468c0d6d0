// Stand-in for EaseIMKit (forked by the app): the kit's contact screen layout (list and side bar).
package com.hyphenate.easeui.modules.contact;

import android.content.Context;
import android.util.AttributeSet;

public class EaseContactLayout extends android.widget.RelativeLayout {
    public EaseContactLayout(Context context) {
        super(context);
    }

    public EaseContactLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
