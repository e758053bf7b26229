// Stand-in for TXCloudVideoView of Tencent's LiteAV SDK: the view a video is drawn into. No video runs here, so it
// is a plain, empty frame.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) {
        super(context);
    }
}
