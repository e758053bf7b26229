/*
 * Plain holder of one account, with every field kept as a String, ids and timestamps included.
 * Setters exist only for accountId, openId, passportId, mobile, imgUrl, nickName, userNo and
 * token; the other fields are read-only once filled. No field has a default, so any field that is
 * not set reads as null.
 */
package com.telteria.mcbase.bean;

/**
 * The logged-in account as stored locally (the "account_*" preferences) and as the login reply's
 * "account" object carries it. Every value is kept as text.
 */
public class LocalUserInfo {
    /**
     * Ids are held as text, so compare them with equals and not as numbers.
     */
    private String id;
    private String accountId;
    private String type;
    private String outId;
    private String openId;
    private String customerId;
    private String passportId;
    /**
     * Times are kept as text as received; nothing here parses or formats them.
     */
    private String createTime;
    private String updateTime;
    private String mobile;
    private String accountName;
    /**
     * password and salt are kept as given; this class neither transforms nor checks them.
     */
    private String password;
    private String salt;
    private String source;
    private String imgUrl;
    private String lastLoginTime;
    private String nickName;
    private String userNo;
    /**
     * mobileAes and passportAes sit beside the plain mobile and passport values; nothing here
     * derives one from the other.
     */
    private String mobileAes;
    private String passportAes;
    /**
     * deleteFlag is text, so any check against it must compare strings.
     */
    private String deleteFlag;
    /**
     * This token is separate from UserInfoEntity.getToken(), and setToken lets the stored copy be
     * replaced.
     */
    private String token;

    public String getId() {
        return id;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getType() {
        return type;
    }

    public String getOutId() {
        return outId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getPassportId() {
        return passportId;
    }

    public void setPassportId(String passportId) {
        this.passportId = passportId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getPassword() {
        return password;
    }

    public String getSalt() {
        return salt;
    }

    public String getSource() {
        return source;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getMobileAes() {
        return mobileAes;
    }

    public String getPassportAes() {
        return passportAes;
    }

    public String getDeleteFlag() {
        return deleteFlag;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
