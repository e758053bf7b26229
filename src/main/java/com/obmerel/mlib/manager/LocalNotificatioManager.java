/*
 * Builds and posts local notifications on the IM_MESSAGE channel through one shared
 * NotificationCompat.Builder. Calls go in order: getInstance creates the builder on first use,
 * NotificationStyle sets icon, title and text, NotificationIntent attaches the activity to open,
 * and NotificationIM builds and posts. The builder is static and reused, so settings from one
 * notification, such as its content intent, carry over to the next unless overwritten.
 */
package com.obmerel.mlib.manager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.alibaba.fastjson.JSON;
import com.obmerel.mlib.R;

import java.util.Map;

/**
 * 类描述：管理消息的气泡
 */
public class LocalNotificatioManager {


    /**
     * NotificationManager的单例
     */
    private static LocalNotificatioManager LocalNotificationManager = new LocalNotificatioManager();

    private static final int NO_1 = 1;
    /**
     * Created once, with the context from the first getInstance call. Contexts passed in later
     * calls are ignored for it.
     */
    private static NotificationCompat.Builder builder = null;

    /**
     * 获取单例
     */
    public static LocalNotificatioManager getInstance(Context context) {
        if (builder == null) {
            builder = new NotificationCompat.Builder(context);
        }
        return LocalNotificationManager;
    }

    /**
     * 显示推送通知的样式
     *
     * @param notificationTitle   通知标题
     * @param notificationContent 通知内容
     */
    public LocalNotificatioManager NotificationStyle(String notificationTitle, String notificationContent) {
        //设置小图标
        builder.setSmallIcon(R.mipmap.app_logo);
        //设置通知标题
        builder.setContentTitle(notificationTitle);
        //设置推送的渠道号
        builder.setChannelId("IM_MESSAGE");
        //设置通知内容
        builder.setContentText(notificationContent);
        //设置优先级
        builder.setPriority(3);
        //设置默认的提醒方式
        builder.setDefaults(NotificationCompat.DEFAULT_ALL);
        return this;
    }

    /**
     * 跳转到哪个界面
     *
     * @param cls intent 对于的发送的类
     * @param key intent需要传递的参数 json格式
     */
    public LocalNotificatioManager NotificationIntent(Context context, Class<?> cls, String key) {
        //创建意图
        Intent intent = new Intent(context, cls);
        // key must be a JSON object, and each value becomes a string extra through toString, so a
        // null value fails there. For example, {"id":12} gives the extra "id" = "12".
        Map<String, Object> map = (Map<String, Object>) JSON.parse(key);
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue().toString());
        }
        //延期的意图
        PendingIntent peningIntent = PendingIntent.getActivity(context, key.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The request code above is key.hashCode(), so different keys get separate pending
        // intents. The same key reuses one, and FLAG_UPDATE_CURRENT refreshes its extras.
        builder.setContentIntent(peningIntent);

        return this;
    }

    public void NotificationIM(Context activity, int id) {
        Notification notification = builder.build();
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android 8.0, and the id matches the one set in
        // NotificationStyle. Creating the same id again does not add a second channel, and notify
        // with an id already shown replaces that notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("IM_MESSAGE", "问诊消息通知", NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);
        }
        manager.notify(id, notification);
    }

    public void cancelNotification(Context activity, int id) {
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes the notification posted by NotificationIM under the same id.
        manager.cancel(id);
    }

}
