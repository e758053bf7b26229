/*
 * Answers a request for user information by reading the locally stored account through
 * LoggedUserManager and reporting it to the view as a success at once, with no network call.
 */
package com.telteria.mcbase.utils.user;

import com.telteria.mcbase.bean.LocalUserInfo;
import com.telteria.mcbase.network.HttpUtils;

/**
 * desc   :   获取用户信息
 */
public class UserCenterPresenter extends UserCenterContract.Presenter {
    private final UserCenterContract.View mView;
    private static String passportId;

    public UserCenterPresenter(UserCenterContract.View view) {
        this.mView = view;
    }

    /**
     * 获取用户信息
     */
    @Override
    public void getUserCenterInfo(String showLoading) {
        LocalUserInfo localUserInfo = LoggedUserManager.getInstance().getLocalUserInfo();
        if (mView != null) {
            mView.onGetUserInfoSuccess(showLoading, localUserInfo);
        }
    }

    /**
     * 取消以本类名为标记的网络请求
     */
    public void onDestroy() {
        // The tag is "UserCenterPresenter", so only requests tagged with that name are cancelled.
        HttpUtils.cancel(getClass().getSimpleName());
    }
}
