/*
 * Passes the playback service's ongoing notification to NotificationHelper.setDefaultNotification,
 * which posts it under ONGOING_ID and skips a null notification.
 */
package com.zaltatro.framework.service.notify;

import android.app.Notification;
import android.content.Context;

import com.zaltatro.framework.service.notification.NotificationHelper;

/**
 * Sets the playback service's ongoing notification (see NotificationHelper).
 */
public class ForegroundServiceHelper {
    public static void setNotification(Context context, Notification notification) {
        NotificationHelper.setDefaultNotification(context, notification);
    }
}
