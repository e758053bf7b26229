/*
 * Reads the logged-in account's fields from SpUtils2 storage into a fresh LocalUserInfo on each
 * request, masking the mobile number, and treats a non-blank stored token as logged in. One lazily
 * created instance is shared.
 */
package com.telteria.mcbase.utils.user;

import com.telteria.mcbase.bean.LocalUserInfo;
import com.telteria.mcbase.utils.utilcode.util.StringUtils;
import com.telteria.mcbase.utils.yili.SpUtils2;

/**
 * desc 登录用户管理类
 */
public class LoggedUserManager {
    private static LoggedUserManager mLoggedUserManager;
    /**
     * 本地存储的用户信息
     */
    private LocalUserInfo mLocalUserInfo;

    /**
     * Double-checked creation under the class lock, so concurrent first calls build one instance.
     */
    public static LoggedUserManager getInstance() {
        if (mLoggedUserManager == null) {
            synchronized (LoggedUserManager.class) {
                if (mLoggedUserManager == null) {
                    mLoggedUserManager = new LoggedUserManager();
                }
            }
        }
        return mLoggedUserManager;
    }

    /**
     * 获取本地存储的用户信息
     *
     * @return LocalUserInfo
     */
    public LocalUserInfo getLocalUserInfo() {
        // Built from storage on each call, so later storage changes show up; missing keys come
        // back as "".
        LocalUserInfo info = new LocalUserInfo();
        info.setToken(getSpStr("token"));
        info.setOpenId(getSpStr("account_openId"));
        info.setPassportId(getSpStr("account_passportId"));
        info.setImgUrl(getSpStr("account_imgUrl"));
        String mobile = getSpStr("account_mobile");
        // Keeps the first three characters, inserts four asterisks and keeps everything from index
        // 7; for example, "12345678901" becomes "123****8901". Values of 8 characters or fewer
        // stay as stored.
        if (!StringUtils.isTrimEmpty(mobile) && mobile.length() > 8) {
            mobile = mobile.substring(0, 3) + "****" + mobile.substring(7);
        }
        info.setMobile(mobile);
        info.setAccountId(getSpStr("account_id"));
        info.setUserNo(getSpStr("account_userNo"));
        info.setNickName(getSpStr("account_nickName"));
        return info;
    }

    /**
     * 保存用户信息
     *
     * @param localUserInfo 当前登录用户信息
     */
    public void setLocalUserInfo(LocalUserInfo localUserInfo) {
        this.mLocalUserInfo = localUserInfo;
    }

    /**
     * 判断用户是否已经登录
     */
    public boolean isLogged() {
        return !StringUtils.isTrimEmpty(getLocalUserInfo().getToken());
    }

    /**
     * 用户登出
     */
    public void logout() {
        // Only the token key is removed; the other account_ keys stay in storage.
        mLocalUserInfo = null;
        // isLogged reads the stored token, so logging out removes it.
        SpUtils2.getInstance().removeData(new String[]{"token"});
    }

    /**
     * 获取SP中缓存的String值
     *
     * @param key
     */
    private String getSpStr(String key) {
        return SpUtils2.getInstance().getString(key, "");
    }
}
