// Stand-in for the Hyphenate chat SDK: a voice message's content (length in seconds).
package com.hyphenate.chat;

import android.net.Uri;

import java.io.File;

public class EMVoiceMessageBody extends EMFileMessageBody {
    private int length;

    public EMVoiceMessageBody(Uri voiceUri, int length) {
        super(voiceUri);
        this.length = length;
    }

    public EMVoiceMessageBody(File voiceFile, int length) {
        this(voiceFile == null ? null : Uri.fromFile(voiceFile), length);
    }

    public int getLength() {
        return length;
    }

    @Override
    EMMessageBody copy() {
        return copyFileFields(new EMVoiceMessageBody((Uri) null, length));
    }
}
