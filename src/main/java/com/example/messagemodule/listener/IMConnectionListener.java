/*
 * Turns IM connection changes into EventBus events with a null message. A connect posts
 * IMLoginSuccess, and every disconnect posts IMLoginError first, whatever the error code.
 */
package com.example.messagemodule.listener;

import com.example.messagemodule.utils.MessageUtils;
import com.hyphenate.EMConnectionListener;
import com.galvirio.base.utils.ALog;

import org.greenrobot.eventbus.EventBus;

public class IMConnectionListener implements EMConnectionListener {
    @Override
    public void onConnected() {
        ALog.e("环信IMConnectionListener", "onConnected");
        EventBus.getDefault().post(new EventBusMessageWrap(null, MessageListenerType.IMLoginSuccess));
    }

    @Override
    public void onDisconnected(int error) {
        EventBus.getDefault().post(new EventBusMessageWrap(null, MessageListenerType.IMLoginError));
        // Error codes are only logged, except 206, which also calls MessageUtils.imLogin after
        // IMLoginError has already been posted. Other codes are neither logged nor acted on.
        if (error == 207) {
            // 显示帐号已经被移除
            ALog.d("环信EMConnectionListener", "用户被删");
        } else if (error == 206) {
            // 显示帐号在其他设备登录
            ALog.d("环信EMConnectionListener", "账户在另外一台设备登录");
            MessageUtils.imLogin();
        } else if (error == 305) {
            // 用户权限被限制
            ALog.d("环信EMConnectionListener", "IM功能限制");
        } else if (error == 216) {
            // 密码被修改
            ALog.d("环信EMConnectionListener", "用户修改密码");
        } else if (error == 217) {
            // 其它终端踢掉当前登录账号
            ALog.d("环信EMConnectionListener", "用户被其他设备踢掉");
        }
    }
}
