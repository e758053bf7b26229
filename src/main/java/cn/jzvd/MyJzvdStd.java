package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's video player view (VideoInfoActivity's video_player): JiaoZiVideoPlayer's standard
 * player with its controls, started by the caller through setUp(url, title) and startVideo().
 */
public class MyJzvdStd extends JzvdStd {

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
