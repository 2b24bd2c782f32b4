/*
 * Posts chat notifications that open ChatActivity for a given user id. Each showNotification call
 * builds on channel "channel_1", first creating that channel on Android O and later, and posts
 * with id 1, so a new message replaces the previous notification instead of stacking. The
 * NotificationManager and Context are static and shared by all instances: each constructor call
 * replaces the context, and the manager is fetched lazily once.
 */
package com.bravivio.dcxj.jjr.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;

import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.chat.ChatActivity;

public class NotificationUtils extends ContextWrapper {

    private static String channelId = "channel_1";
    private static String channelName = "系统消息";
    private  static NotificationManager manager;
    private static Context context;

    /**
     * The builder and PendingIntent use this static context, so the latest instance's context
     * serves every instance.
     */
    public NotificationUtils(Context context) {
        super(context);
        NotificationUtils.context = context;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void createNotificationChannel() {
        //创建通知渠道
        NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
        getManager().createNotificationChannel(notificationChannel);
    }

    public NotificationManager getManager() {
        // Fetched once and cached statically; clearNotification depends on this and does nothing
        // before the first post.
        if (manager == null) {
            manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return manager;
    }

    public NotificationCompat.Builder setChannelNotification(String title, String content,String userId) {

        // PRIORITY_MAX and the sound and vibrate defaults apply below O; from O the channel's
        // IMPORTANCE_DEFAULT governs, and auto-cancel removes the notification when tapped.
        return new NotificationCompat.Builder(context, channelId)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(setIntent(userId))
                .setSmallIcon(R.mipmap.logo)
                .setPriority(Notification.PRIORITY_MAX)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                .setAutoCancel(true);
    }

    /**
     * @param title   通知标题
     * @param content 通知内容
     * @param userId  点击通知进入聊天的用户id
     */
    public void showNotification(String title, String content,String userId) {
        //8.0以上则选择创建通道
        //8.0以下则选择直接创建并弹出通知
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
            Notification channelNotification = setChannelNotification(title, content,userId).build();
            if (manager==null){
                getManager().notify(1, channelNotification);
            }else {
                manager.notify(1, channelNotification);
            }
        } else {
            // Below O there are no channels, and the builder's channel id is ignored.
            Notification notification = setChannelNotification(title, content,userId).build();
            if (manager==null){
                getManager().notify(1, notification);
            }else {
                manager.notify(1, notification);
            }
        }
    }

    private PendingIntent setIntent(String userId) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("userId", userId);
        // Request code 1 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
        // extras, so a tap opens the chat for the latest userId.
        return PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public void clearNotification() {
        // cancelAll removes every notification this app has posted, not only id 1.
        if (manager != null)
            manager.cancelAll();
    }
}
