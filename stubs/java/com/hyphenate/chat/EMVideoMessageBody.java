// Stand-in for the Easemob IM SDK (com.hyphenate) EMVideoMessageBody: a video attachment with its thumbnail.
package com.hyphenate.chat;

import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;

public class EMVideoMessageBody extends EMFileMessageBody {
    private final String localThumb;
    private final int duration;
    private final long videoFileLength;

    public EMVideoMessageBody(String videoFilePath, String thumbPath, int duration, long videoFileLength) {
        super(videoFilePath);
        this.localThumb = thumbPath;
        this.duration = duration;
        this.videoFileLength = videoFileLength;
    }

    public int getDuration() {
        return duration;
    }

    public String getLocalThumb() {
        return localThumb;
    }

    public long getVideoFileLength() {
        return videoFileLength;
    }

    public String getThumbnailUrl() {
        // In this stub the thumbnail URL is a file URI made from the local thumbnail path, while
        // the Easemob SDK gives the thumbnail's address on its server.
        return localThumb == null ? null : Uri.fromFile(new File(localThumb)).toString();
    }

    public String getThumbnailSecret() {
        return getSecret();
    }

    private BitmapFactory.Options thumbBounds() {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        if (localThumb != null) BitmapFactory.decodeFile(localThumb, o);
        return o;
    }

    public int getThumbnailWidth() {
        return Math.max(thumbBounds().outWidth, 0);
    }

    public int getThumbnailHeight() {
        return Math.max(thumbBounds().outHeight, 0);
    }
}
