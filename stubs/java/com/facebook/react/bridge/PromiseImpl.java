// Stand-in for React Native (com.facebook.react:react-android) PromiseImpl: keeps what the module settled it with,
// so a caller (NativeModuleRegistry.invoke) can read it. The first resolve/reject wins.
package com.facebook.react.bridge;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Built with no JavaScript callbacks and keeps the outcome for its getters, while React Native's
 * PromiseImpl hands it to the callbacks it was built with.
 */
public class PromiseImpl implements Promise {
    private final CountDownLatch mSettled = new CountDownLatch(1);
    private volatile boolean mRejected;
    private volatile Object mValue;
    private volatile String mCode;
    private volatile String mMessage;
    private volatile Throwable mThrowable;
    private volatile WritableMap mUserInfo;

    @Override
    public void resolve(Object value) {
        settle(false, value, null, null, null, null);
    }

    @Override
    public void reject(String code, String message) {
        settle(true, null, code, message, null, null);
    }

    @Override
    public void reject(String code, Throwable throwable) {
        settle(true, null, code, null, throwable, null);
    }

    @Override
    public void reject(String code, String message, Throwable throwable) {
        settle(true, null, code, message, throwable, null);
    }

    @Override
    public void reject(Throwable throwable) {
        settle(true, null, null, null, throwable, null);
    }

    @Override
    public void reject(Throwable throwable, WritableMap userInfo) {
        settle(true, null, null, null, throwable, userInfo);
    }

    @Override
    public void reject(String code, WritableMap userInfo) {
        settle(true, null, code, null, null, userInfo);
    }

    @Override
    public void reject(String code, Throwable throwable, WritableMap userInfo) {
        settle(true, null, code, null, throwable, userInfo);
    }

    @Override
    public void reject(String code, String message, WritableMap userInfo) {
        settle(true, null, code, message, null, userInfo);
    }

    @Override
    public void reject(String code, String message, Throwable throwable, WritableMap userInfo) {
        settle(true, null, code, message, throwable, userInfo);
    }

    @Override
    public void reject(String message) {
        settle(true, null, null, message, null, null);
    }

    private synchronized void settle(boolean rejected, Object value, String code, String message, Throwable throwable,
                                     WritableMap userInfo) {
        if (mSettled.getCount() == 0) {
            return;
        }
        mRejected = rejected;
        mValue = value;
        mCode = code;
        // A missing code or message stays null here, where React Native's PromiseImpl fills in
        // EUNSPECIFIED and "Error not specified.".
        mMessage = message != null ? message : throwable != null ? throwable.getMessage() : null;
        mThrowable = throwable;
        mUserInfo = userInfo;
        mSettled.countDown();
    }

    public boolean isSettled() {
        return mSettled.getCount() == 0;
    }

    /** Waits for a module that settles on another thread; false when the time ran out. */
    public boolean await(long millis) throws InterruptedException {
        return mSettled.await(millis, TimeUnit.MILLISECONDS);
    }

    public boolean isRejected() {
        return mRejected;
    }

    public Object getValue() {
        return mValue;
    }

    public String getCode() {
        return mCode;
    }

    public String getMessage() {
        return mMessage;
    }

    public Throwable getThrowable() {
        return mThrowable;
    }

    public WritableMap getUserInfo() {
        return mUserInfo;
    }
}
