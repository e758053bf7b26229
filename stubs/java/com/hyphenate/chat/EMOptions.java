// Stand-in for the Easemob IM SDK (com.hyphenate) EMOptions: the settings EMClient.init keeps. No server is
// reached here, so the server settings are only kept.
package com.hyphenate.chat;

public class EMOptions {
    private String restServer;
    private String imServer;
    private int imPort;
    private boolean dnsConfig = true;
    private String appKey;
    private boolean acceptInvitationAlways = true;
    private boolean autoTransferMessageAttachments = true;
    private boolean autoDownloadThumbnail = true;
    private boolean requireDeliveryAck;

    public void setRestServer(String restServer) {
        this.restServer = restServer;
    }

    public void setIMServer(String imServer) {
        this.imServer = imServer;
    }

    public void setImPort(int imPort) {
        this.imPort = imPort;
    }

    public void enableDNSConfig(boolean enable) {
        this.dnsConfig = enable;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAcceptInvitationAlways(boolean value) {
        this.acceptInvitationAlways = value;
    }

    public void setAutoTransferMessageAttachments(boolean value) {
        this.autoTransferMessageAttachments = value;
    }

    public void setAutoDownloadThumbnail(boolean value) {
        this.autoDownloadThumbnail = value;
    }

    /**
     * Nothing here reads this flag, so onMessageDelivered never fires; the SDK, with it on, sends
     * delivery receipts.
     */
    public void setRequireDeliveryAck(boolean value) {
        this.requireDeliveryAck = value;
    }
}
