// Stand-in for the Polyv live SDK (polyvSDKLiveScenes): the channel types a live login reports.
package com.easefun.polyv.livescenes.config;

public enum PolyvLiveChannelType {
    /** slides beside the video */
    PPT,
    /** a single video */
    ALONE
}
