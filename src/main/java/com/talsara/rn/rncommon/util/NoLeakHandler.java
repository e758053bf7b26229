/*
 * Wraps a Handler so the callback it forwards messages to is held only weakly. The no-argument
 * super() binds the handler to the Looper of the thread that constructs it. Messages are dropped
 * once the callback has been garbage-collected or after setValid(false), and setValid(true)
 * resumes delivery.
 */
package com.talsara.rn.rncommon.util;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class NoLeakHandler extends Handler {

    /**
     * The constructor replaces this empty reference, so get() returns null only after the callback
     * itself has been collected.
     */
    private WeakReference<HandlerCallback> mCallback = new WeakReference<>(null);
    private boolean isValid = true;

    public NoLeakHandler(HandlerCallback callback) {
        super();
        mCallback = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        HandlerCallback callback = mCallback.get();
        // Both checks are needed: pending messages may still arrive after the owner is gone or has
        // invalidated the handler, and they are silently discarded.
        if (callback != null && isValid) {
            callback.handleMessage(msg);
        }
    }

    public void setValid(boolean isValid){
        this.isValid = isValid;
    }

    public  interface HandlerCallback {
        void handleMessage(Message msg);
    }

}
