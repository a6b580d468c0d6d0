// Stand-in for EaseIMKit (forked by the app): the contact list's letter side bar.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;

public class EaseSidebar extends android.view.View {
    public EaseSidebar(Context context) {
        super(context);
    }

    public EaseSidebar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
