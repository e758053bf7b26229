// Stand-in for the Polyv live SDK (polyvSDKLiveScenes): a streamer's login; the app only hands it on.
package com.easefun.polyv.livescenes.feature.login.model;

public class PLVSLoginVO {
}
