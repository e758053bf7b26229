// Stand-in for React Native (com.facebook.react:react-android) ReactRootView. No JavaScript renders here, so the
// view shows the component it runs, its initial properties and its bundle as plain text.
package com.facebook.react;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class ReactRootView extends FrameLayout {
    private final TextView mTextView;
    private ReactInstanceManager mReactInstanceManager;
    private String mJSModuleName;
    private Bundle mAppProperties;

    public ReactRootView(Context context) {
        super(context);
        mTextView = new TextView(context);
        mTextView.setGravity(Gravity.CENTER);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        mTextView.setPadding(padding, padding, padding, padding);
        addView(mTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void startReactApplication(ReactInstanceManager reactInstanceManager, String moduleName, Bundle initialProperties) {
        // React Native asserts the main thread and that no instance manager is attached yet; this
        // stub checks neither and overwrites the earlier one.
        mReactInstanceManager = reactInstanceManager;
        mJSModuleName = moduleName;
        mAppProperties = initialProperties;
        if (!reactInstanceManager.hasStartedCreatingInitialContext()) {
            reactInstanceManager.createReactContextInBackground();
        }
        StringBuilder text = new StringBuilder("React Native page\n").append(moduleName);
        if (initialProperties != null) {
            for (String key : initialProperties.keySet()) {
                text.append('\n').append(key).append(": ").append(initialProperties.get(key));
            }
        }
        text.append("\n\n").append(reactInstanceManager.getJSBundleSource());
        mTextView.setText(text);
    }

    public void unmountReactApplication() {
        mReactInstanceManager = null;
        mTextView.setText("");
    }

    public ReactInstanceManager getReactInstanceManager() {
        return mReactInstanceManager;
    }

    public String getJSModuleName() {
        return mJSModuleName;
    }

    public Bundle getAppProperties() {
        return mAppProperties;
    }
}
