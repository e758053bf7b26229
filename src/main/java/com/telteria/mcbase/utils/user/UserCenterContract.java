/*
 * Pairs a presenter that fetches user information with a view that receives either the info or an
 * error message and code; the showLoading string is passed back unchanged.
 */
package com.telteria.mcbase.utils.user;

import com.telteria.mcbase.bean.LocalUserInfo;

/**
 * 获取用户信息
 */
public interface UserCenterContract {

    abstract class Presenter {

        /**
         * 获取用户信息
         */
        abstract void getUserCenterInfo(String showLoading);
    }

    interface View {

        /**
         * 获取用户信息成功
         */
        void onGetUserInfoSuccess(String showLoading, LocalUserInfo localUserInfo);

        /**
         * 用户信息获取失败
         */
        void onGetUserInfoFailure(String showLoading, String errorMsg, int errorCode);

    }
}
