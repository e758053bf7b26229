package com.telteria.mcconfig.bean;

/**
 * The app's account at the Polyv live service: the credentials the live login sends with a channel id.
 */
public class PolyvInfo {
    private final String appId;
    private final String appSecret;
    private final String userId;

    public PolyvInfo(String appId, String appSecret, String userId) {
        this.appId = appId;
        this.appSecret = appSecret;
        this.userId = userId;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getUserId() {
        return userId;
    }
}
