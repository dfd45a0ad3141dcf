package com.zaltatro.framework.service.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.zaltatro.common.app.KGCommonApplication;

/**
 * The app's notification channels by id; null before Android O or for a channel never made.
 */
public class NotificationChannels {
    public static NotificationChannel get(String id) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return null;
        }
        Context context = KGCommonApplication.getContext();
        NotificationManager manager = context == null ? null : (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return manager == null ? null : manager.getNotificationChannel(id);
    }
}
