// Stand-in for PLVECLiveEcommerceActivity of Polyv's live e-commerce scene (route /ecommerce/PLVECLiveEcommerceActivity;
// a demo scene module the app customised; not published): the same room as the cloud-class stand-in, logged in
// as a watcher of a single-video channel.
package com.easefun.polyv.liveecommerce.scenes;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.easefun.polyv.livecloudclass.scenes.PLVLCCloudClassActivity;

@Route(path = "/ecommerce/PLVECLiveEcommerceActivity")
public class PLVECLiveEcommerceActivity extends PLVLCCloudClassActivity {

    @Override
    protected void login(String channelId, String vid) {
        presenter.loginPLVWatcher(channelId, vid);
    }
}
