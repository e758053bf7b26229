/*
 * Sets up and tears down the app's instant-messaging client through one shared instance. init
 * configures the SDK options for either the test or the production environment and starts the
 * client. register then attaches four listeners, for chat, conversation, group and connection
 * events, and keeps them in fields. unRegister logs out and removes those same objects. init must
 * come before register, and unRegister uses the listener fields that register sets.
 */
package com.example.messagemodule;

import android.content.Context;

import com.example.messagemodule.listener.IMConnectionListener;
import com.example.messagemodule.listener.IMConversationListener;
import com.example.messagemodule.listener.IMGroupChangeListener;
import com.example.messagemodule.listener.IMMessageListener;
import com.example.messagemodule.utils.MessageUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.galvirio.base.utils.DevicesUtils;

public class MessageHelper {
    /**
     * These fields hold the listeners so that unRegister can remove the exact instances that
     * register added.
     */
    IMConnectionListener imConnectionListener;
    IMMessageListener imMessageListener;
    IMGroupChangeListener imGroupChangeListener;
    IMConversationListener imConversationListener;
    /**
     * An eagerly created single instance, returned by getMessageHelper.
     */
    private static MessageHelper messageHelper = new MessageHelper();

    public static MessageHelper getMessageHelper() {
        return messageHelper;
    }

    public void init(Context context) {
        initIM(context, false);
    }

    public void init(Context context, boolean isDebugMode) {
        initIM(context, isDebugMode);
    }

    private void initIM(Context context, boolean isDebugMode) {
        // 1.初始化IM SDK
        EMOptions options = new EMOptions();
        // When DevicesUtils.isEnvironment() returns true, the test values are used for the REST
        // server, the IM server and the app key; otherwise the production values are used.
        options.setRestServer(DevicesUtils.isEnvironment() ?
                "https://test-easeim.example" : "https://easeim.example");
        options.setIMServer(DevicesUtils.isEnvironment() ?
                "test-easeim.example" : "203.0.113.10");
        options.setImPort(DevicesUtils.isEnvironment() ?
                16717 : 16717);
        // With DNS configuration turned off, the client uses the explicit servers and port set
        // above.
        options.enableDNSConfig(false);
        options.setAppKey(DevicesUtils.isEnvironment() ?
                "YOUR_TEST_APP_KEY" : "YOUR_APP_KEY");
        // Invitations are not accepted automatically, attachments are uploaded to the server
        // automatically, and thumbnails are downloaded when a message arrives.
        options.setAcceptInvitationAlways(false);
        options.setAutoTransferMessageAttachments(true);
        options.setAutoDownloadThumbnail(true);
        EMClient.getInstance().init(context, options);
        // 2.开启Debug模式
        EMClient.getInstance().setDebugMode(isDebugMode);
        EMClient.getInstance().getOptions().setRequireDeliveryAck(true);//消息回执
    }

    public void register() {
        //注册消息监听
        imMessageListener = new IMMessageListener();
        EMClient.getInstance().chatManager().addMessageListener(imMessageListener);

        //注册会话监听
        imConversationListener = new IMConversationListener();
        EMClient.getInstance().chatManager().addConversationListener(imConversationListener);

        //注册群组监听
        imGroupChangeListener = new IMGroupChangeListener();
        EMClient.getInstance().groupManager().addGroupChangeListener(imGroupChangeListener);

        //注册连接监听
        imConnectionListener = new IMConnectionListener();
        EMClient.getInstance().addConnectionListener(imConnectionListener);
    }

    public void unRegister() {
        MessageUtils.logoutIM();
        //移除消息监听
        EMClient.getInstance().chatManager().removeMessageListener(imMessageListener);
        //移除会话监视
        EMClient.getInstance().chatManager().removeConversationListener(imConversationListener);
        //移除群组监听
        EMClient.getInstance().groupManager().removeGroupChangeListener(imGroupChangeListener);
        //移除连接监听
        EMClient.getInstance().removeConnectionListener(imConnectionListener);
    }

}
