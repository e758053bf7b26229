/*
 * Handles lifecycle notifications from the React Native common layer in three ways: it maintains
 * the shared activity stack, reports pages to Baidu StatService and broadcasts resume and pause
 * back to the React Native side. Creation adds the activity to ActivityManagerUtils and
 * destruction removes it. Start and destroy bracket page statistics by pageName, while resume and
 * pause report the activity itself. The two array methods hand fixed lists of page names to the
 * common layer.
 */
package com.renvavan.patient.moduleimpl;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Context;

import com.baidu.mobstat.StatService;
import com.talsara.rn.common.cmbroadcast.RNKITTools;
import com.talsara.rn.rncommon.ActivityType;
import com.talsara.rn.rncommon.CommonApi;
import com.galvirio.base.utils.ALog;
import com.galvirio.base.utils.ActivityManagerUtils;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/RNBaiduBackImpl/RNBaiduBackImpl")
public class CommonImpl implements CommonApi {


    @Override
    public void init(Context context) {

    }

    @Override
    public void onActivityLifecycle(ActivityType type, Activity activity,String pageName) {
        switch (type){
            case ACTIVITY_CREATE:
                ActivityManagerUtils.addActivities(activity);
                break;
            case ACTIVITY_START:
                StatService.onPageStart(activity,pageName);
                ALog.i("百度统计onPageStart",pageName);
                break;
            case ACTIVITY_RESUME:
                StatService.onResume(activity);
                ALog.i("百度统计onResume",activity.getClass().toString());
                // The broadcast payload is JSON carrying the event tag and the page name. For
                // pageName MyOrder it is {"tag":"onPageResume","pageName":"MyOrder"}, sent under
                // the action onPageResume.
                JSONObject paramsObj = new JSONObject();
                try {
                    paramsObj.put("tag", "onPageResume");
                    paramsObj.put("pageName", pageName);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                RNKITTools.INSTANCE.sendBroadcast(activity, "onPageResume", paramsObj.toString());
                break;
            case ACTIVITY_PAUSE:
                StatService.onPause(activity);
                ALog.i("百度统计onPause",activity.getClass().toString());
                // Same payload shape as resume, tagged onPagePause; a JSONException is only
                // printed and the broadcast still goes out.
                JSONObject paramsObj1 = new JSONObject();
                try {
                    paramsObj1.put("tag", "onPagePause");
                    paramsObj1.put("pageName", pageName);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                RNKITTools.INSTANCE.sendBroadcast(activity, "onPagePause", paramsObj1.toString());
                break;
            case ACTIVITY_DESTORY:
                // Destruction both ends the page statistic opened at start and drops the activity
                // that creation added to the stack.
                StatService.onPageEnd(activity,pageName);
                ALog.i("百度统计onPageEnd",pageName);
                ActivityManagerUtils.removeActivities(activity);
                break;
            default:
                break;
        }

    }

    @Override
    public String[] onPageGroup() {
        return new String[]{"AddHealthSurgery","HelpAndBackPage","EpidemicControlInformation","MyOrder","MyMedicaltransfer","MedicaltransferDetail","ReferralApplication"};
    }

    @Override
    public String[] onForbiddenBack() {
        return new String[]{"Index"};
    }
}
