/*
 * Lists string keys for user and login data. Most are key names whose value equals the field name,
 * under account_ and passport_ prefixes, alongside a token key, IM credential keys and a
 * login-marker key. DominNo is the only mutable member, a static int shared across the process.
 */
package com.obmerel.mlib.constants;

public class UserInfoConstants {
    /**
     * Not final: it starts at 3 when the class loads, and any code can reassign it, so readers may
     * later see a different value.
     */
    public static int DominNo = 3;
    public static final String token = "token";
    public static final String imAccount = "imAccount";
    public static final String imPassword = "imPassword";
    /**
     * The account_ and passport_ prefixes keep keys distinct where both records have the same
     * field, for example account_mobile and passport_mobile, or account_userNo and
     * passport_userNo.
     */
    public static final String account_id = "account_id";
    public static final String account_createTime = "account_createTime";
    public static final String account_updateTime = "account_updateTime";
    public static final String account_accountName = "account_accountName";
    public static final String account_nickName = "account_nickName";
    public static final String account_deviceType = "account_deviceType";
    public static final String account_type = "account_type";
    public static final String account_deleteFlag = "account_deleteFlag";
    public static final String account_userNo = "account_userNo";
    public static final String account_customerId = "account_customerId";
    public static final String account_deviceNo = "account_deviceNo";
    public static final String account_imgUrl = "account_imgUrl";
    public static final String account_outId = "account_outId";
    public static final String account_source = "account_source";
    public static final String account_openId = "account_openId";
    public static final String account_mobile = "account_mobile";
    /**
     * Holds only the key name "account_password", not a password value.
     */
    public static final String account_password = "account_password";
    public static final String account_lastLoginTime = "account_lastLoginTime";
    public static final String account_mobileAes = "account_mobileAes";
    public static final String account_salt = "account_salt";
    public static final String account_passportId = "account_passportId";
    public static final String account_passportAes = "account_passportAes";


    /**
     * The passport_ keys cover a subset of the account_ fields, plus passport_unionId and
     * passport_gender, which have no account_ counterpart.
     */
    public static final String passport_id = "passport_id";
    public static final String passport_createTime = "passport_createTime";
    public static final String passport_updateTime = "passport_updateTime";
    public static final String passport_passportName = "passport_passportName";
    public static final String passport_nickName= "passport_nickName";
    public static final String passport_type= "passport_type";
    public static final String passport_deleteFlag= "passport_deleteFlag";

    public static final String passport_userNo= "passport_userNo";
    public static final String passport_customerId= "passport_customerId";
    public static final String passport_imgUrl= "passport_imgUrl";
    public static final String passport_unionId= "passport_unionId";
    public static final String passport_mobile= "passport_mobile";
    public static final String passport_gender= "passport_gender";
    public static final String passport_mobileAes= "passport_mobileAes";

    /**
     * 用于判断登录信息是否存在
     */
    public static final String account_tagLoggedIn = "account_tag_logged_in";

}
