// Stand-in for EaseIMKit (forked by the app): the conversation list of the kit's conversation screen.
package com.hyphenate.easeui.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;

public class EaseConversationListLayout extends android.widget.FrameLayout {
    public EaseConversationListLayout(Context context) {
        super(context);
    }

    public EaseConversationListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
