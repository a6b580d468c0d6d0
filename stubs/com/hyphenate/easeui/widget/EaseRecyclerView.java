// Stand-in for EaseIMKit (forked by the app): the list view of the kit's lists.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;

public class EaseRecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public EaseRecyclerView(Context context) {
        super(context);
    }

    public EaseRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
