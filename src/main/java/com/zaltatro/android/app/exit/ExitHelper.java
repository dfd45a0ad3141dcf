package com.zaltatro.android.app.exit;

import android.app.NotificationManager;
import android.content.Context;

/** Clears what the app leaves behind when the main screen exits: its notifications. */
public class ExitHelper {

    public static void release(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancelAll();
        }
    }
}
