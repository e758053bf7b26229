package com.talsara.rn.rncommon;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * @fileName: CommonApi
 * @describe: reactNative common module api interface
 */
public interface CommonApi extends IProvider {

    /**
     * identify those RN page are group pages.
     *
     * @return String[] : react page name list 'moduleName'
     */
    String[] onPageGroup();

    /**
     * activity lifecycle callback of a react page
     *
     * @param activityType        The page of <code>Android activity</code> lyfecycle
     * @param currentActivity     Activity
     * @param currentRNActivityId react page name 'moduleName'
     */
    void onActivityLifecycle(ActivityType activityType, Activity currentActivity, String currentRNActivityId);

    /**
     * RN page forbidden function, such as back
     *
     * @return String[]  : react page name list 'moduleName'
     */
    String[] onForbiddenBack();
}
