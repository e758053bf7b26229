package com.mall;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obmerel.mlib.interfaceapi.MallBackApi;

/**
 * The mall's calls into the app, through its MallBackApi provider (found by type).
 */
public class MallUtils {

    public static void push(Context context, String module, String page, Bundle bundle) {
        ARouter.getInstance().navigation(MallBackApi.class).Android2RnPush(context, module, page, bundle);
    }

    /**
     * The host's bottom tab bar, or null when the mall is not shown in the main screen.
     */
    public static View getMainTabLayoutView(FragmentActivity activity) {
        MallBackApi api = ARouter.getInstance().navigation(MallBackApi.class);
        return api == null || activity == null ? null : api.getMainTabLayoutView(activity);
    }
}
