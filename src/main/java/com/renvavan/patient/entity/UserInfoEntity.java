package com.renvavan.patient.entity;

import com.telteria.mcbase.bean.LocalUserInfo;

/**
 * The login result an RN page hands over with "loginsuccess": the token and the account.
 */
public class UserInfoEntity {
    private String token;
    private AccountBean account;

    public String getToken() {
        return token;
    }

    public AccountBean getAccount() {
        return account;
    }

    /**
     * The account as the login reply carries it: the live stack's account fields plus the IM login and device.
     */
    public static class AccountBean extends LocalUserInfo {
        private String imAccount;
        private String imPassword;
        private String deviceNo;
        private String deviceType;

        public String getImAccount() {
            return imAccount;
        }

        public String getImPassword() {
            return imPassword;
        }

        public String getDeviceNo() {
            return deviceNo;
        }

        public String getDeviceType() {
            return deviceType;
        }
    }
}
