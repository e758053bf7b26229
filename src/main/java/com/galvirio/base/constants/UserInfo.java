/*
 * String keys for user-info values, such as token, mobile, doctorId and IM credentials. The
 * @StringDef with SOURCE retention lets lint check that a String parameter or field annotated
 * @UserInfo takes only one of these constants; the annotation is dropped at compile time. Callers
 * should use the constants, because several stored keys differ from their constant names.
 */
package com.galvirio.base.constants;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 用户信息
 */
@StringDef({
        UserInfo.token,
        UserInfo.nickName,
        UserInfo.clientId,
        UserInfo.mobile,
        UserInfo.openId,
        UserInfo.account,
        UserInfo.accountId,
        UserInfo.passport,
        UserInfo.passportId,
        UserInfo.doctorId,
        UserInfo.hasPassword,
        UserInfo.hasPhone,
        UserInfo.isAzUseNew,
        UserInfo.isFirstAzUseNew,
        UserInfo.imAccount,
        UserInfo.imPassword,
        UserInfo.UserPhone,
        UserInfo.userName,
        UserInfo.UserId,
        UserInfo.mobileAes,
        UserInfo.imgUrl,
        UserInfo.qualification,
        UserInfo.practiceStatus,
        UserInfo.preliminartStatus,
        UserInfo.JobtitleDesc,
        UserInfo.departmentName,
})
@Retention(RetentionPolicy.SOURCE)
public @interface UserInfo {

    String token = "token";
    String nickName = "nickName";
    String clientId = "clientId";
    String mobile = "mobile";
    String openId = "openId";
    String account = "account";
    // The key stored for accountId is the bare string "id", not "accountId".
    String accountId = "id";
    String passport = "passport";
    String passportId = "passportId";
    String doctorId = "doctorId";
    String hasPassword = "hasPassword";
    String hasPhone = "hasPhone";
    String isAzUseNew = "isAzUseNew";
    String isFirstAzUseNew = "isFirstAzUseNew";
    String imAccount = "imAccount";
    String imPassword = "imPassword";
    String UserPhone = "UserPhone";
    String userName = "UserName";
    // UserId maps to "userNo", and userName just above maps to "UserName" with a capital U, so
    // keys must be read through these constants.
    String UserId = "userNo";
    String mobileAes = "mobileAes";
    String imgUrl = "imgUrl";

    String JobtitleDesc = "JobtitleDesc";
    String qualification = "qualification";
    String practiceStatus = "practiceStatus";
    // The value string is spelled differently from the constant name; any data already saved under
    // this key depends on this exact string.
    String preliminartStatus = "preliminrtStatus";
    String departmentName = "departmentName";
}
