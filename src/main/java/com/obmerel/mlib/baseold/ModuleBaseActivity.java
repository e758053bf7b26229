/*
 * Base activity for the module. On create it registers itself with ActivityManagerUtils, drops
 * saved fragment state, sets the layout from bondLayout and styles the status bar. It then locks
 * portrait, injects ARouter fields, prepares the RichText cache and fetches a BaiduApi. Last, it
 * calls initView, initData and initEvent in that order. Lifecycle callbacks forward page and
 * resume events to that BaiduApi, and getResources resets the configuration to defaults on every
 * call.
 */
package com.obmerel.mlib.baseold;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obmerel.mlib.R;
import com.obmerel.mlib.interfaceapi.BaiduApi;
import com.galvirio.base.utils.ActivityManagerUtils;
import com.zzhoujay.richtext.RichText;

import crossoverone.statuslib.StatusUtil;

public abstract class ModuleBaseActivity extends AppCompatActivity implements IActivity {

    /**
     * 百度api
     */
    private BaiduApi baiduApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityManagerUtils.addActivities(this);
        // requestWindowFeature has to run before any content is set, so it must stay ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (savedInstanceState != null) {
            // Removing the support fragments key before super.onCreate stops FragmentActivity from
            // restoring old fragments; onSaveInstanceState removes the same key when state is
            // saved.
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        setContentView(bondLayout());
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusUtil.setUseStatusBarColor(this, getResources().getColor(R.color.new_theme));
            StatusUtil.setSystemStatus(this, false, false);
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Runs before initView, so subclasses see routed fields already filled when their hooks
        // run.
        ARouter.getInstance().inject(this);
        RichText.initCacheDir(this);
        // Set only here, yet onStart, onResume, onPause and onDestroy all use it, so those
        // callbacks rely on onCreate having completed.
        baiduApi = (BaiduApi) ARouter.getInstance().build("/BaiduBackImpl/BaiduBackImpl").navigation();
        initView();
        initData();
        initEvent();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.remove("android:support:fragments");
        }
    }


    @Override
    protected void onStart() {
        // The page name comes from Class.toString(), which has the form "class " followed by the
        // fully qualified class name.
        baiduApi.onPageStart(this, this.getClass().toString());
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        RichText.recycle();
        ActivityManagerUtils.removeActivities(this);
        baiduApi.onPageEnd(this, this.getClass().toString());
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        baiduApi.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        baiduApi.onPause(this);
        super.onPause();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        // setToDefaults resets values such as fontScale, so the system font size setting does not
        // scale this activity's text; the reset repeats on every getResources call.
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        getResources();
        super.onConfigurationChanged(newConfig);
    }

    public void setStatusBgColor(int color) {
        // The argument is a color resource id, resolved through the overridden getResources.
        StatusUtil.setUseStatusBarColor(this, getResources().getColor(color));
    }

    public void setStatusTextColor(boolean translucent, boolean darkTextColor) {
        // Arguments reach StatusUtil in the order darkTextColor, translucent, the reverse of this
        // method's own parameter order.
        StatusUtil.setSystemStatus(this, darkTextColor, translucent);
    }
}
