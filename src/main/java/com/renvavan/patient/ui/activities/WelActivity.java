/*
 * Splash screen that fades in the logo and then routes the user. When both the saved token and the
 * saved account mobile are non-empty, it opens the main route; otherwise it opens the center
 * route, and then it finishes. initView must run before initEvent, because initEvent attaches its
 * listener to the animation that initView loads. The same routing also runs in onRestart. A
 * broadcast carrying finishWel set to true closes the screen early.
 */
package com.renvavan.patient.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mobstat.StatService;
import com.obmerel.mlib.baseold.ModuleBaseActivity;
import com.galvirio.base.utils.ALog;
import com.galvirio.base.utils.SharedPreferencesUtils;
import com.renvavan.patient.MainApplication;
import com.renvavan.patient.R;

import crossoverone.statuslib.StatusUtil;

public class WelActivity extends ModuleBaseActivity {
    private ImageView loginicon;
    private Animation alphaAnimation = null;

    private String saveFilePath = "/sdcard/updataApk/";//文件在手机中的存储路径
    private String saveFileName = saveFilePath + "apkName.zip";//apk的名字
    @Override
    public int bondLayout() {
        return R.layout.activity_wel;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // An instance launched with FLAG_ACTIVITY_BROUGHT_TO_FRONT finishes instead of showing a
        // second splash. finish() does not return from the method, so the setup below still runs.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        }

        // Baidu statistics start only after the user agreement has been accepted.
        if (MainApplication.getMainApplication().isUserAgreeChecked())StatService.start(this);
        StatusUtil.setUseStatusBarColor(this, Color.WHITE);
        StatusUtil.setSystemStatus(this, false, false);

        // The receiver registered here is unregistered in onDestroy, which keeps each registration
        // paired with one release.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.nangch.broadcasereceiver.MYRECEIVER");
        registerReceiver(broadcastReceiver, intentFilter);

        loginicon = findViewById(R.id.loginicon);

        alphaAnimation = AnimationUtils.loadAnimation(this, R.anim.showview);//透明度 动画效果

        // Fill-after keeps the logo at the animation's final alpha once it ends instead of
        // snapping back.
        alphaAnimation.setFillEnabled(true);
        alphaAnimation.setFillAfter(true);
        loginicon.setAnimation(alphaAnimation);
    }

    @Override
    protected void onRestart() {
        // Coming back to this screen skips the animation and routes at once, using the same login
        // check as onAnimationEnd.
        super.onRestart();
        //已登录进入首页，否则进入登录页
        String token = SharedPreferencesUtils.getInstance().getString("token", null);
        String id = SharedPreferencesUtils.getInstance().getString("account_mobile", null);
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(id)) {
            ARouter.getInstance().build("/MainActivity/MainActivity").navigation();
        } else {
            ARouter.getInstance().build("/CenterActivity/CenterActivity").navigation();
        }
        finish();
    }

    @Override
    public void initEvent() {
        //给动画添加监听事件
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                //动画开始时调用
            }

            // Login counts only when both stored strings are non-empty; a null or "" in either one
            // sends the user to the center route. finish() follows the navigation so that back
            // does not return to the splash.
            @Override
            public void onAnimationEnd(Animation animation) {
                //动画结束时调用
                String token = SharedPreferencesUtils.getInstance().getString("token", null);
                String id = SharedPreferencesUtils.getInstance().getString("account_mobile", null);
                if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(id)) {
                    ARouter.getInstance().build("/MainActivity/MainActivity").navigation();
                } else {
                    ARouter.getInstance().build("/CenterActivity/CenterActivity").navigation();
                }
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                //当重复开始时，会调用这个方法下一次动画开始之前会调用一次
            }
        });
    }

    /**
     * Any broadcast on this action that does not set finishWel to true is ignored.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (intent.getBooleanExtra("finishWel", false)) {
                ALog.d("收到广播", "finishWel");
                finish();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A message with what equal to 1 shows a download-complete toast. Other values show nothing.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                Toast.makeText(WelActivity.this, "下载完成", Toast.LENGTH_SHORT).show();
            }
            int what = msg.what;
            int whatCopy = msg.what;
        }
    };

    /**
     * Returns false for every key without calling super, so this class reacts to no key itself.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
