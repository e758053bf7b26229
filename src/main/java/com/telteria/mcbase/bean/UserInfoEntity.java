/*
 * Mirrors the data object of the login reply: a token, the account as a LocalUserInfo and the
 * passport as the nested PassportBean. There are getters and no setters, so every value is as the
 * reply filled it, and any part that was not filled is null.
 */
package com.telteria.mcbase.bean;

/**
 * Login reply data: the token, the account and the passport (the person behind the account).
 */
public class UserInfoEntity {
    /**
     * This is separate from account.getToken(); both can be present, and nothing here keeps the
     * two equal.
     */
    private String token;
    private LocalUserInfo account;
    private PassportBean passport;

    public String getToken() {
        return token;
    }

    public LocalUserInfo getAccount() {
        return account;
    }

    public PassportBean getPassport() {
        return passport;
    }

    /**
     * Several field names match those of LocalUserInfo (id, customerId, mobile, userNo, nickName,
     * imgUrl), but the two objects are filled separately and nothing here copies one into the
     * other. Every value is text, gender included.
     */
    public static class PassportBean {
        private String id;
        private String customerId;
        private String unionId;
        private String type;
        private String passportName;
        private String imgUrl;
        private String createTime;
        private String updateTime;
        private String gender;
        private String mobile;
        private String userNo;
        private String nickName;
        private String mobileAes;
        private String deleteFlag;

        public String getId() {
            return id;
        }

        public String getCustomerId() {
            return customerId;
        }

        public String getUnionId() {
            return unionId;
        }

        public String getType() {
            return type;
        }

        public String getPassportName() {
            return passportName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getGender() {
            return gender;
        }

        public String getMobile() {
            return mobile;
        }

        public String getUserNo() {
            return userNo;
        }

        public String getNickName() {
            return nickName;
        }

        public String getMobileAes() {
            return mobileAes;
        }

        public String getDeleteFlag() {
            return deleteFlag;
        }
    }
}
