// Stand-in for the Easemob IM SDK (com.hyphenate) EMVoiceMessageBody: a voice recording and its length in seconds.
package com.hyphenate.chat;

import java.io.File;

public class EMVoiceMessageBody extends EMFileMessageBody {
    private final int length;

    public EMVoiceMessageBody(File voiceFile, int length) {
        super(voiceFile.getAbsolutePath());
        this.length = length;
    }

    public int getLength() {
        return length;
    }

    /** Parcelable contract: the body holds no file descriptors. */
    public int describeContents() {
        return 0;
    }
}
