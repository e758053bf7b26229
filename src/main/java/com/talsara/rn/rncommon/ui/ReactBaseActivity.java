/*
 * Base React Native activity that installs an ALHReactActivityDelegate and exposes a page tag.
 * Subclasses hand it a host and PluginInfo through onDelegateCreate, and loadApp and getReactHost
 * both go through that same delegate. The page tag is read again from the "intent_key_params"
 * Bundle on create and on each new Intent.
 */
package com.talsara.rn.rncommon.ui;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.talsara.rn.rncommon.manager.ALHReactActivityDelegate;
import com.talsara.rn.rncommon.manager.ALHReactNativeHost;
import com.talsara.rn.rncommon.model.PluginInfo;
import com.talsara.rn.rncommon.util.RNPageTag;

public class ReactBaseActivity extends ReactActivity implements RNPageTag{

    private ALHReactActivityDelegate mDelegate;

    private String pageTag;

    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {
        mDelegate = new ALHReactActivityDelegate(this);
        return mDelegate;
    }

    protected void onDelegateCreate(ALHReactNativeHost host, PluginInfo info) {
        mDelegate.onDelegateCreate(host, info);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideActionBar();
        init(getIntent());
    }
    private void hideActionBar() {
        ActionBar ab = getActionBar();
        if (ab != null) {
            ab.hide();
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        init(intent);
    }

    /**
     * A missing Intent, params Bundle or pageTag key leaves pageTag null; RNActivity.getIntent
     * always writes that key.
     */
    private void init(Intent intent) {
        Bundle params = intent != null ? intent.getBundleExtra("intent_key_params") : null;
        pageTag = params != null ? params.getString("pageTag") : null;
    }


    protected final void loadApp() {
        mDelegate.loadApp();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // With developer support on and an instance running, either volume key opens the React
        // Native dev menu and the key is consumed; otherwise normal handling applies.
        if (getReactNativeHost() !=null && getReactNativeHost().hasInstance()
                && getReactNativeHost().getUseDeveloperSupport() &&
                (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP)) {
            getReactNativeHost().getReactInstanceManager().showDevOptionsDialog();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    public ALHReactNativeHost getReactHost() {
        return mDelegate.getReactNativeHost();
    }

    @Override
    public String getPageTag() {
        return pageTag;
    }
}
