// Stand-in for EaseIMKit (forked by the app): the contact list of the kit's contact screen.
package com.hyphenate.easeui.modules.contact;

import android.content.Context;
import android.util.AttributeSet;

public class EaseContactListLayout extends android.widget.FrameLayout {
    public EaseContactListLayout(Context context) {
        super(context);
    }

    public EaseContactListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
