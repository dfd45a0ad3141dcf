package com.zaltatro.framework.service.notify;

import android.app.Notification;
import android.content.Context;

import com.zaltatro.framework.service.notification.NotificationHelper;

/**
 * Puts the playback service's ongoing notification up (see NotificationHelper).
 */
public class ServiceNotifier {
    public static void startForeground(Context context, Notification notification) {
        NotificationHelper.setDefaultNotification(context, notification);
    }
}
