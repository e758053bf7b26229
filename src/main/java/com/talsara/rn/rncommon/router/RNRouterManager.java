/*
 * Sends a SchemeModule to the first registered router that claims it, and falls back to
 * ReactUtils.openRnPageView when none does; routers are kept in one static list in registration
 * order.
 */
package com.talsara.rn.rncommon.router;

import android.content.Context;

import com.talsara.rn.rncommon.model.SchemeModule;
import com.talsara.rn.rncommon.util.ReactUtils;

import java.util.ArrayList;

public class RNRouterManager {

    private static final ArrayList<RNRouterInterface> routerImpl = new ArrayList<RNRouterInterface>();

    /**
     * Routers are checked in registration order; the first whose isOperator returns true handles
     * the module and the rest are skipped, so earlier registrations win.
     */
    public static synchronized void open(Context context, SchemeModule model) {
        for (RNRouterInterface im : routerImpl) {
            if (im.isOperator(model)) {
                im.operator(context, model);
                return;
            }
        }
        ReactUtils.openRnPageView(context, model);
    }

    /**
     * 注册RN页面跳转实现类
     */
    public static void register(RNRouterInterface routerInterface) {
        if (routerInterface == null) {
            return;
        }
        // Duplicates are not filtered, so registering the same router twice keeps both entries.
        routerImpl.add(routerInterface);
    }

}
