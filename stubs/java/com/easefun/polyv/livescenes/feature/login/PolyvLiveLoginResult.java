// Stand-in for the Polyv live SDK (polyvSDKLiveScenes): what a viewer login tells about the channel.
package com.easefun.polyv.livescenes.feature.login;

import com.easefun.polyv.livescenes.config.PolyvLiveChannelType;

public class PolyvLiveLoginResult {
    private final PolyvLiveChannelType channelType;

    PolyvLiveLoginResult(PolyvLiveChannelType channelType) {
        this.channelType = channelType;
    }

    public PolyvLiveChannelType getChannelType() {
        return channelType;
    }
}
