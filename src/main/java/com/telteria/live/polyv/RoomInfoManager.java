/*
 * Process-wide holder for the detail of the live room that is open, created lazily with
 * double-checked locking. setLiveDetail stores the detail and remove clears it, while the two
 * helpers read it to pick the page skin and to pad the countdown layout.
 */
package com.telteria.live.polyv;

import android.view.View;

import com.plv.thirdpart.blankj.utilcode.util.SizeUtils;
import com.telteria.mcbase.bean.LiveDetailNewBean;
import com.telteria.mcconfig.constants.MCCommon;

public class RoomInfoManager {

    private static RoomInfoManager mMediaCountyManager;

    public static RoomInfoManager getInstance() {
        if (mMediaCountyManager == null) {
            synchronized (RoomInfoManager.class) {
                if (mMediaCountyManager == null) {
                    mMediaCountyManager = new RoomInfoManager();
                }
            }
        }
        return mMediaCountyManager;
    }

    private LiveDetailNewBean mLiveDetailNewBean;

    public LiveDetailNewBean getLiveDetail() {
        return mLiveDetailNewBean;
    }

    public void setLiveDetail(LiveDetailNewBean mLiveDetailNewBean) {
        this.mLiveDetailNewBean = mLiveDetailNewBean;
    }

    /**
     * Defaults to the white skin when no detail or no style config is held. Otherwise only a
     * page_skin of exactly "white" gives true, so any other value or null gives false.
     */
    public boolean isWhiteStyle() {
        if (mLiveDetailNewBean == null) {
            return true;
        }
        LiveDetailNewBean.StyleConfig styleConfig = mLiveDetailNewBean.getStyle_config();
        if (styleConfig != null) {
            return "white".equals(styleConfig.getPage_skin());
        }
        return true;
    }

    public void remove() {
        mLiveDetailNewBean = null;
    }

    public void addCountDownPadding(View layout, int px) {
        if (mLiveDetailNewBean == null) {
            return;
        }
        // Padding applies only while the live status maps to To_start. The px argument goes
        // through dp2px, so 16 gives 16dp on each side. The bottom padding is a fixed 140dp, and
        // the layout's top position in its parent is reused as the top padding.
        MCCommon.LiveCreatedStatus status = MCCommon.LiveCreatedStatus.getStatus(mLiveDetailNewBean.getLive_status());
        if (status == MCCommon.LiveCreatedStatus.To_start) {
            /*直播开始前的时段增加左右padding*/
            int padding = SizeUtils.dp2px(px);
            layout.setPadding(padding, layout.getTop(), padding, SizeUtils.dp2px(140));
        }
    }
}
