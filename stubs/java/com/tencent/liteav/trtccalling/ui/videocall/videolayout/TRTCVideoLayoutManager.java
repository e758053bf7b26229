// Stand-in for TRTCVideoLayoutManager of Tencent's TUICalling module (demo source module; not published): one tile
// per user in the call. There is no video here: a tile names its user and says whether the video is on.
package com.tencent.liteav.trtccalling.ui.videocall.videolayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

public class TRTCVideoLayoutManager extends LinearLayout {
    private final Map<String, TextView> tiles = new LinkedHashMap<>();
    private final Map<String, String> names = new LinkedHashMap<>();

    public TRTCVideoLayoutManager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** The tile of userId, made on first call. */
    public TextView allocCloudVideoView(String userId, String userName) {
        TextView tile = tiles.get(userId);
        if (tile == null) {
            tile = new TextView(getContext());
            tile.setGravity(Gravity.CENTER);
            tile.setTextColor(Color.WHITE);
            tile.setBackgroundColor(tiles.isEmpty() ? 0xFF2E3A46 : 0xFF3D5A73);
            addView(tile, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
            tiles.put(userId, tile);
            names.put(userId, userName == null ? userId : userName);
            setVideoAvailable(userId, false);
        }
        return tile;
    }

    public void setVideoAvailable(String userId, boolean available) {
        TextView tile = tiles.get(userId);
        if (tile != null) tile.setText(names.get(userId) + (available ? "\n视频已开启" : "\n视频已关闭"));
    }

    public void recyclerCloudVideoView(String userId) {
        TextView tile = tiles.remove(userId);
        names.remove(userId);
        if (tile != null) removeView(tile);
    }
}
