package com.zaltatro.android.appwidget;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.zaltatro.common.utils.KGLog;

/** The pending intents of the widgets' and cards' buttons (broadcasts to the player's command receiver). */
public class AppWidgetHelper {

    /** The broadcast's pending intent, or null when the system refuses it. */
    public static PendingIntent getPendingIntent(Context context, int requestCode, Intent intent, int flags) {
        try {
            return PendingIntent.getBroadcast(context, requestCode, intent, flags);
        } catch (RuntimeException e) {
            KGLog.e("AppWidgetHelper", String.valueOf(e));
            return null;
        }
    }
}
