/*
 * Signs the app's already-logged-in user into the IM SDK and keeps that session's state.
 * beginLogin stores the caller's callback and asks the presenter for a signature. The presenter
 * answers through OnGetSignKeySuccess or onGetSignKeyFailed. On success, a UserModel is built and
 * login runs: it initialises the SDK once, reuses an existing session for the same user or logs in
 * with the signature, then pushes the local nickname and avatar through setSelfProfile before
 * reporting code 0. The singleton keeps mUserModel, mIsInitIMSDK and mIsLogin across calls, and
 * each beginLogin overwrites mCallback, so only the latest caller receives results.
 */
package com.tencent.liteav.login;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.liteav.login.callback.TXCallback2;
import com.tencent.liteav.login.model.TxUserSignResponse;
import com.tencent.liteav.login.model.UserModel;
import com.telteria.mcbase.MCBase;
import com.telteria.mcbase.bean.LocalUserInfo;
import com.telteria.mcbase.utils.user.LoggedUserManager;
import com.telteria.mcbase.utils.utilcode.util.LogUtils;
import com.telteria.mcbase.utils.utilcode.util.StringUtils;
import com.telteria.mcconfig.constants.MCConfig;

public class TXManager implements TXManagerContract.View {

    private static final String TAG = "TXManager";

    /**
     * Created in the constructor with this instance as its view, so sign-key results come back to
     * OnGetSignKeySuccess and onGetSignKeyFailed.
     */
    private final TXManagerPresenter mPresenter;
    /**
     * Code for failures detected here. SDK failures pass the SDK's own code through instead.
     */
    private static final int CODE_ERROR = -1;
    private UserModel mUserModel;
    /**
     * Holds initSDK's return value. Once it is true, later logins skip initialisation; while it is
     * false, every login retries it.
     */
    private boolean mIsInitIMSDK;
    /**
     * Set true only after a successful SDK login or reuse of a matching session, and set false
     * again after a successful logout. setSelfProfile and logout refuse to run while it is false.
     */
    private boolean mIsLogin;
    /**
     * Replaced by every beginLogin call, so asynchronous results of an earlier attempt reach the
     * newest callback.
     */
    private TXCallback2 mCallback;
    private static TXManager sInstance;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized TXManager getInstance() {
        if (null == sInstance) {
            sInstance = new TXManager();
        }
        return sInstance;
    }

    private TXManager() {
        mPresenter = new TXManagerPresenter(this);
    }

    /**
     * When no app user is logged in, reports CODE_ERROR with an empty message at once. Otherwise
     * the result arrives later through the presenter's callbacks.
     */
    public void beginLogin(TXCallback2 callback) {
        this.mCallback = callback;
        if (LoggedUserManager.getInstance().isLogged()) {//判断是否已登录
            mPresenter.getSignKey();
        } else {
            if (this.mCallback != null) {
                // Callback calls are wrapped so an exception thrown by the caller's code is
                // printed instead of propagating out of this method.
                try {
                    this.mCallback.onCallback(CODE_ERROR, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns false when there is no model or initialisation failed. Otherwise it returns true
     * even though the SDK login finishes later, so the real outcome is only delivered through
     * mCallback.
     */
    private boolean login() {
        if (null == mUserModel) {
            return false;
        }
        // Published before any SDK work, so TXUserModelManager holds this user even if
        // initialisation or login then fails.
        TXUserModelManager.getInstance().setUserModel(mUserModel);
        if (!mIsInitIMSDK) {
            V2TIMSDKConfig v2TIMSDKConfig = new V2TIMSDKConfig();
            v2TIMSDKConfig.setLogLevel(3);
            // The app id comes from config for the current environment. The listener only logs
            // connection failures.
            mIsInitIMSDK = V2TIMManager.getInstance().initSDK(MCBase.getApplication(),
                    MCConfig.getTencentSDKAPPID(MCBase.getEnv()), v2TIMSDKConfig, new V2TIMSDKListener(){

                        @Override

                        public void onConnectFailed(int code, String error) {

                            LogUtils.e(TAG,"init im sdk error.",code, error);

                        }



                        @Override

                        public void onConnectSuccess() {

                        }



                        @Override

                        public void onConnecting() {

                            // 正在连接到腾讯云的服务器

                        }



                    });
            // Initialisation failed: report it and stop without attempting a login.
            if(!mIsInitIMSDK){
                LogUtils.e(TAG,"init im sdk error.");
                if (this.mCallback != null) {
                    try {
                        this.mCallback.onCallback(CODE_ERROR, "init im sdk error.");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return mIsInitIMSDK;
            }
        }
        // If the SDK already has this same user signed in, a second login is skipped. A different
        // or absent user falls through to a fresh login.
        String loginUser = V2TIMManager.getInstance().getLoginUser();
        if (loginUser != null && loginUser.equals(mUserModel.userId)) {
            mIsLogin = true;
            LogUtils.i(TAG,"login im success.");
            // The profile result is ignored: the caller gets code 0 even when setSelfProfile
            // reports an error.
            setSelfProfile(new TXCallback2() {
                @Override
                public void onCallback(int code, String msg) {
                    if (TXManager.this.mCallback != null) {
                        try {
                            TXManager.this.mCallback.onCallback(0,"login im success.");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            return mIsInitIMSDK;
        }
        V2TIMManager.getInstance().login(mUserModel.userId, mUserModel.userSig, new V2TIMCallback() {

            @Override
            public void onSuccess() {
                mIsLogin = true;
                setSelfProfile(new TXCallback2() {
                    @Override
                    public void onCallback(int code, String msg) {
                        if (TXManager.this.mCallback != null) {
                            try {
                                TXManager.this.mCallback.onCallback(0,"login im success.");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }

            // The SDK's code and description are forwarded unchanged, and mIsLogin keeps its
            // previous value.
            @Override
            public void onError(int code, String desc) {
                LogUtils.e(TAG,"login im fail, code:" + code + " msg:" + desc);
                if (TXManager.this.mCallback != null) {
                    try {
                        TXManager.this.mCallback.onCallback(code, desc);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        return mIsInitIMSDK;
    }

    /**
     * When not logged in, reports CODE_ERROR synchronously without calling the SDK.
     */
    public void logout(TXCallback2 callback) {
        if (!this.isLogin()) {
            LogUtils.e(TAG,"start logout fail, not login yet.");
            if (callback != null) {
                try {
                    callback.onCallback(CODE_ERROR, "start logout fail, not login yet.");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return;
        }
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // The model is cleared here and in TXUserModelManager, so the previous user's
                // signature is not reused by later code.
                mIsLogin = false;
                mUserModel = null;
                TXUserModelManager.getInstance().setUserModel(mUserModel);
                LogUtils.i(TAG,"logout im success.");
                if (callback != null) {
                    try {
                        callback.onCallback(0,"login im success.");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(int code, String desc) {
                LogUtils.e(TAG,"logout fail, code:" + code + " msg:" + desc);
                if (callback != null) {
                    try {
                        callback.onCallback(code, desc);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Reads the local user info and sends its nickname and avatar URL to the SDK, reporting
     * through callback. It requires isLogin to be true.
     */
    public void setSelfProfile(TXCallback2 callback) {
        try {
            if (!this.isLogin()) {
                LogUtils.e(TAG,"set profile fail, not login yet.");
                if (callback != null) {
                    try {
                        callback.onCallback(CODE_ERROR, "set profile fail, not login yet.");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            LocalUserInfo userInfo = LoggedUserManager.getInstance().getLocalUserInfo();
            String name;
            // The nickname falls back to the mobile number when empty. For example, nickname ""
            // and mobile "555" gives "555".
            if (StringUtils.isEmpty(userInfo.getNickName())) {
                name = userInfo.getMobile();
            } else {
                name = userInfo.getNickName();
            }
            String imgUrl = userInfo.getImgUrl();
            // isTrimEmpty also catches whitespace-only names. If both nickname and mobile are
            // empty or blank, the name becomes a single space.
            if (StringUtils.isTrimEmpty(name)) {
                name = " ";
            }
            V2TIMUserFullInfo info = new V2TIMUserFullInfo();
            info.setNickname(name);
            info.setFaceUrl(imgUrl);
            V2TIMManager.getInstance().setSelfInfo(info, new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    LogUtils.i(TAG,"set profile success.");
                    if (callback != null) {
                        try {
                            callback.onCallback(0,"set profile success.");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(int code, String desc) {
                    LogUtils.e(TAG,"set profile code:" + code + " msg:" + desc);
                    if (callback != null) {
                        try {
                            callback.onCallback(code, desc);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception e) {
            // An exception while reading local info or building the request is printed and
            // swallowed, and callback is then never called.
            e.printStackTrace();
        }
    }


    /**
     * Reflects the local flag only, not a query to the SDK.
     */
    public boolean isLogin() {
        return mIsLogin;
    }

    /**
     * Asks the SDK directly, so the result can be non-null even while mIsLogin is false.
     */
    public String getSelfUserId() {

        return V2TIMManager.getInstance().getLoginUser();
    }


    /**
     * Builds the model from the server response: userId and phone both take user_id, and userSig
     * takes sign. Name and avatar come from local info, using the same nickname-or-mobile fallback
     * as setSelfProfile. Exceptions from login are swallowed, so mCallback may then never fire.
     */
    @Override
    public void OnGetSignKeySuccess(TxUserSignResponse.Data mTxUserSignData) {
        LocalUserInfo localUserInfo = LoggedUserManager.getInstance().getLocalUserInfo();
        //登录IM
        this.mUserModel = new UserModel();
        mUserModel.phone = mTxUserSignData.getUser_id();
        mUserModel.userId = mTxUserSignData.getUser_id();
        mUserModel.userSig = mTxUserSignData.getSign();
        mUserModel.userAvatar = localUserInfo.getImgUrl();
        mUserModel.userName = StringUtils.isEmpty(localUserInfo.getNickName()) ? localUserInfo.getMobile() : localUserInfo.getNickName();
        mUserModel.sdkAppId = MCConfig.getTencentSDKAPPID(MCBase.getEnv());
        try {
            login();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The code and message passed in are discarded; the callback always receives -1 with a fixed
     * message.
     */
    @Override
    public void onGetSignKeyFailed(int code, String msg) {
        if (mCallback != null) {
            try {
                mCallback.onCallback(-1, "签名获取失败");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
