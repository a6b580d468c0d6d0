// Stand-in for the Hyphenate chat SDK: a plain file message's content.
package com.hyphenate.chat;

import android.net.Uri;

public class EMNormalFileMessageBody extends EMFileMessageBody {
    public EMNormalFileMessageBody(Uri fileUri) {
        super(fileUri);
    }

    @Override
    EMMessageBody copy() {
        return copyFileFields(new EMNormalFileMessageBody(null));
    }
}
