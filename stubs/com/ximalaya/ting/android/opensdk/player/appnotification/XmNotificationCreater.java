// Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android), not served by any registry here.
// Builds a plain player notification that opens the given activity.
package com.ximalaya.ting.android.opensdk.player.appnotification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * Hands out one shared instance; initNotification registers a low-importance channel on API 26+
 * and builds an ongoing notification that only opens the target activity, with no playback
 * buttons.
 */
public class XmNotificationCreater {
    private static final String CHANNEL = "xm_player";
    private static XmNotificationCreater instance;

    private XmNotificationCreater() {
    }

    public static synchronized XmNotificationCreater getInstanse(Context context) {
        if (instance == null) {
            instance = new XmNotificationCreater();
        }
        return instance;
    }

    public Notification initNotification(Context context, Class<?> target) {
        if (Build.VERSION.SDK_INT >= 26) {
            context.getSystemService(NotificationManager.class)
                    .createNotificationChannel(new NotificationChannel(CHANNEL, "player", NotificationManager.IMPORTANCE_LOW));
        }
        Intent intent = new Intent(context, target).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent content = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(android.R.drawable.ic_media_play)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentIntent(content)
                .setOngoing(true)
                .build();
    }
}
