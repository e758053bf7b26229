// Stand-in for the Easemob IM SDK (com.hyphenate) EMImageMessageBody: an image attachment; its size is read from
// the image file.
package com.hyphenate.chat;

import android.graphics.BitmapFactory;

import java.io.File;

public class EMImageMessageBody extends EMFileMessageBody {
    private int width = -1;
    private int height = -1;

    public EMImageMessageBody(File imageFile) {
        super(imageFile.getAbsolutePath());
    }

    private void readSize() {
        if (width >= 0) return;
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(getLocalUrl(), o);
        width = Math.max(o.outWidth, 0);
        height = Math.max(o.outHeight, 0);
    }

    public int getWidth() {
        readSize();
        return width;
    }

    public int getHeight() {
        readSize();
        return height;
    }

    /** The thumbnail is the image itself. */
    public String getThumbnailUrl() {
        return getRemoteUrl();
    }

    public String getThumbnailSecret() {
        return getSecret();
    }
}
