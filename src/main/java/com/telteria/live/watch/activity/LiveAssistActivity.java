/*
 * Works as a pass-through screen: it reads the room id and client type, opens one of two live room
 * screens with the same room id, and finishes at once.
 */
package com.telteria.live.watch.activity;

import android.graphics.Color;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.leaf.library.StatusBarUtil;
import com.telteria.mcbase.base.activity.BaseActivity;

/**
 *描述: 直播助手
*/
@com.alibaba.android.arouter.facade.annotation.Route(path = "/live/LiveAssistActivity")
public class LiveAssistActivity extends BaseActivity {

    @Autowired
    public int roomId;
    @Autowired
    public int liveClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, Color.TRANSPARENT);
        StatusBarUtil.setDarkMode(this);

        // A liveClient of 0, which is also its value when the extra is absent and nothing else set
        // it, picks the e-commerce live screen; any other value picks the cloud class screen.
        if(liveClient == 0){
            ARouter.getInstance().build("/ecommerce/PLVECLiveEcommerceActivity")
                    .withInt("roomId", roomId)
                    .navigation();
        } else {
            ARouter.getInstance().build("/class/PLVLCCloudClassActivity")
                    .withInt("roomId", roomId)
                    .navigation();
        }
        // Finishing right after navigating keeps this screen out of the back stack, so pressing
        // back returns to whatever opened it.
        finish();
    }
}
