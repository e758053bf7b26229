/*
 * Implements IMediaCountyManager as a lazily created singleton that forwards each call to LiveApp,
 * MCBase, the calling SDK or McPushUtils. A private appLogin flag links the login paths:
 * appLogin() raises it and logs in, attachToRoot logs in only while it is down, and appLogout
 * lowers it before ending both the calling SDK session and the stored user.
 */
package com.telteria.live.common.utils;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.liteav.login.TXManager;
import com.tencent.liteav.trtccalling.model.TRTCCalling;
import com.telteria.live.LiveApp;
import com.telteria.mcbase.MCBase;
import com.telteria.mcbase.utils.McPushUtils;
import com.telteria.mcbase.utils.user.LoggedUserManager;
import com.telteria.mcbase.utils.utilcode.util.LogUtils;
import com.telteria.mcbase.utils.utilcode.util.ProcessUtils;

public class MediaCountyManager implements IMediaCountyManager {

    private static MediaCountyManager mMediaCountyManager;

    /**
     * Double-checked creation: the outer test skips locking once the instance exists, and the
     * inner test stops two threads that both passed the outer one from each building an instance;
     * the lock is LiveApp.class.
     */
    public static IMediaCountyManager getInstance() {
        if (mMediaCountyManager == null) {
            synchronized (LiveApp.class) {
                if (mMediaCountyManager == null) {
                    mMediaCountyManager = new MediaCountyManager();
                }
            }
        }
        return mMediaCountyManager;
    }

    @Override
    public void launchInit(Application application) {
        // Secondary processes return without initializing LiveApp.
        if (ProcessUtils.isMainProcess()) {
            LiveApp.getInstance().init(application);
        }
    }
    @Override
    public void attachToRoot(AppCompatActivity act) {
        appLogin(true);
    }

    @Override
    public void onGranted() {
         MCBase.initTbsSdk();
    }

    /**
     * Raised by appLogin() before the asynchronous login result arrives; neither login callback
     * changes it, only appLogout lowers it.
     */
    private boolean appLogin;
    @Override
    public void appLogin() {
        appLogin=true;
        appLogin(false);
    }
    private void appLogin(boolean isCache) {
        // A cached call from attachToRoot returns early once appLogin() has run; with the flag
        // down, for example on attach before any explicit login, it logs in anyway.
        if (isCache&&appLogin){ return; }
        TRTCCalling.sharedInstance(MCBase.getApplication()).login(new TRTCCalling.ActionCallBack() {
            @Override
            public void onSuccess() {
                LogUtils.i("腾讯IM登录成功");
            }

            @Override
            public void onError(int code, String desc) {
                LogUtils.i("腾讯IM登录失败", desc);
            }
        });
    }

    @Override
    public void appLogout() {
        // Lowering the flag first lets the next attachToRoot log in again.
        appLogin=false;
        TXManager.getInstance().logout(null);
        LoggedUserManager.getInstance().logout();
    }

    @Override
    public boolean pageClick(String pageName) {
        return McPushUtils.click(pageName);
    }

    @Override
    public boolean isLiveModulePage(String pageName) {
        return McPushUtils.isLiveModulePage(pageName);
    }
}
