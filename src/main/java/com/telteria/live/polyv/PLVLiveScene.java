/*
 * Names two live scenes and gives static checks of which channel types each scene accepts.
 */
package com.telteria.live.polyv;

import com.easefun.polyv.livescenes.config.PolyvLiveChannelType;

public enum PLVLiveScene {
    /**
     * 【云课堂场景】：同时支持 PPT 与 直播单一视频 两种频道类型
     */
    CLOUDCLASS,
    /**
     * 【直播电商场景】：仅支持 直播单一视频 频道类型
     */
    ECOMMERCE;

    public static boolean isCloudClassSceneSupportType(PolyvLiveChannelType type) {
        // Any other type, including null, yields false, since the check only compares identity
        // with two enum constants.
        return type == PolyvLiveChannelType.PPT || type == PolyvLiveChannelType.ALONE;
    }

    public static boolean isLiveEcommerceSceneSupportType(PolyvLiveChannelType type) {
        return type == PolyvLiveChannelType.ALONE;
    }
}
