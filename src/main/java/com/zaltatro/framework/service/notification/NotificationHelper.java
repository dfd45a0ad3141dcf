package com.zaltatro.framework.service.notification;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

/**
 * The playback service's ongoing notification. The app runs in one process here, with no service
 * to put in the foreground, so the notification is posted as it is, under one id.
 */
public class NotificationHelper {

    /** The id the service's ongoing notification is posted under. */
    public static final int ONGOING_ID = 0x1000;

    private static final NotificationHelper INSTANCE = new NotificationHelper();

    public static NotificationHelper getInstance() {
        return INSTANCE;
    }

    public static void setDefaultNotification(Context context, Notification notification) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null && notification != null) {
            manager.notify(ONGOING_ID, notification);
        }
    }

    /**
     * Whether the intent is one of the service's own notification and was dealt with here. The
     * notifications posted carry the pages' own intents, so every intent is left to the caller.
     */
    public boolean handleIntent(Activity activity, Intent intent) {
        return false;
    }

    /** The main screen closes: the ongoing notification goes. */
    public void release() {
        android.app.NotificationManager manager = (android.app.NotificationManager) com.zaltatro.common.app.KGCommonApplication
                .getContext().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(ONGOING_ID);
        }
    }
}
