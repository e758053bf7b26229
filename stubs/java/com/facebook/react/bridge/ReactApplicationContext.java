// Stand-in for React Native (com.facebook.react:react-android) ReactApplicationContext: a ReactContext on the application.
package com.facebook.react.bridge;

import android.content.Context;

public class ReactApplicationContext extends ReactContext {
    public ReactApplicationContext(Context context) {
        super(context.getApplicationContext());
    }
}
