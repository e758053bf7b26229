package com.example.messagemodule.listener;

public enum MessageListenerType {
    MessageReceived,//收到消息

    MessageCmdReceived,//收到透传消息

    MessageRead,//收到已读回执

    MessageDelivered,//收到已送达回执

    MessageRecalled,//消息被撤回

    RefreshChat,///通知刷新

    RefreshChatGroup,

    ClearMessageData,

    NotifyData,//评价完成时发送刷新消息

    /**
     * 以下为特殊消息
     */

    SendSuccess,//发送消息成功

    SendError,//发送消息失败

    /**
     * IMLoginSuccess and IMLoginError are posted only by IMConnectionListener, always with a null
     * message.
     */
    IMLoginSuccess,//IM登录成功

    IMLoginError,//IM登录异常

    UnUseInput,//不可用，解禁
}
