/*
 * Holds the relative path of the request that fetches chat user information, as an interface
 * constant.
 */
package com.example.messagemodule.network;

public interface MessageNetWorkApi {

    /**
     * 环信获取用户相关信息
     */
    String getUserInfo = "/ihospital-patient/ipatient/im/queryMsgListInfo";
}
