package com.cylezo.ddle.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.cylezo.ddle.activity.SplashActivity;

import ren.android.ddle.R;

/**
 * 状态栏通知
 */
public class NotificationHelper {

    private static final String CHANNEL_ID = "ddle_message";
    private static final int DEFAULT_ID = 1;
    private static int nextId = 100;

    /** "You have new messages", opening the app. */
    public static void showDefaultNotification(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        notify(context, DEFAULT_ID, "点点乐", "您有新的消息", intent);
    }

    public static void showNotification(Context context, String title, String text, Intent intent) {
        notify(context, nextId++, title, text, intent);
    }

    private static void notify(Context context, int id, String title, String text, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pending = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息",
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(pending)
                .setAutoCancel(true);
        manager.notify(id, builder.build());
    }
}
