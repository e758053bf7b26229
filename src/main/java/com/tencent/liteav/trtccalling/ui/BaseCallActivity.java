/*
 * Shared base for call screens that warns about poor network quality and clears the single-screen
 * flag on exit. Each quality report checks the local side first; only when the local side is fine
 * is the first remote entry checked. A toast for either side is shown at most once per ten
 * seconds, tracked by separate timestamps for self and other party. UserInfo carries a
 * participant's id, name and avatar. onDestroy resets TRTCCallDelegateImpl.isOpenPage so the next
 * invitation can open a screen.
 */
package com.tencent.liteav.trtccalling.ui;

import android.widget.Toast;

import com.tencent.liteav.trtccalling.R;
import com.tencent.liteav.trtccalling.delegate.TRTCCallDelegateImpl;
import com.tencent.trtc.TRTCCloudDef;
import com.telteria.mcbase.base.activity.BaseActivity;

import java.io.Serializable;
import java.util.List;

public class BaseCallActivity extends BaseActivity {
    /**
     * Minimum gap in milliseconds between two toasts for the same side.
     */
    private static final int MIN_DURATION_SHOW_LOW_QUALITY = 10000;

    /**
     * Both timestamps start at 0, so the first poor report for either side always shows a toast.
     */
    private long mOtherPartyLowQualityTime;
    private long mSelfLowQualityTime;

    protected void updateNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, List<TRTCCloudDef.TRTCQuality> remoteQualityList) {
        if (isLowQuality(localQuality)) {
            updateLowQualityTip(true);
        } else if (!remoteQualityList.isEmpty() && isLowQuality(remoteQualityList.get(0))) {
            updateLowQualityTip(false);
        }
    }

    private boolean isLowQuality(TRTCCloudDef.TRTCQuality trtcQuality) {
        if (trtcQuality == null) {
            return false;
        }
        // Bad, Vbad and Down count as low quality; any other level, or a null report, does not.
        return trtcQuality.quality == TRTCCloudDef.TRTC_QUALITY_Bad
                || trtcQuality.quality == TRTCCloudDef.TRTC_QUALITY_Vbad
                || trtcQuality.quality == TRTCCloudDef.TRTC_QUALITY_Down;
    }

    private void updateLowQualityTip(boolean isSelf) {
        long current = System.currentTimeMillis();
        if (isSelf) {
            // Strictly greater: a toast at t=0 suppresses reports at 8000 and at exactly 10000,
            // while one at 10001 shows and becomes the new reference.
            if (current - mSelfLowQualityTime > MIN_DURATION_SHOW_LOW_QUALITY) {
                Toast.makeText(this, R.string.trtccalling_self_network_low_quality, Toast.LENGTH_SHORT).show();
                mSelfLowQualityTime = current;
            }
        } else {
            if (current - mOtherPartyLowQualityTime > MIN_DURATION_SHOW_LOW_QUALITY) {
                Toast.makeText(this, R.string.trtccalling_other_party_network_low_quality, Toast.LENGTH_SHORT).show();
                mOtherPartyLowQualityTime = current;
            }
        }
    }

    /**
     * Serializable, so instances can be placed in an Intent or Bundle.
     */
    public static class UserInfo implements Serializable {
        public String userId;
        public String userName;
        public String userAvatar;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets TRTCCallDelegateImpl open a new call screen for the next matching invitation.
        TRTCCallDelegateImpl.isOpenPage =false;
    }
}
