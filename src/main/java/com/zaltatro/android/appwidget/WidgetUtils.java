/*
 * Reports whether at least one of the app's widgets of a given type is placed, by mapping the type
 * to its provider class and asking the system for that provider's widget ids.
 */
package com.zaltatro.android.appwidget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;

/** Whether the user placed one of the app's widgets (WidgetTypes) on the home screen. */
public class WidgetUtils {

    public static boolean isWidgetAdded(Context context, int type) {
        Class<?> provider;
        switch (type) {
            case WidgetTypes.PLAYER_WIDGET:
                provider = KugouAppWidgetProvider4.class;
                break;
            case WidgetTypes.LYRIC_WIDGET:
                provider = KugouAppWidgetProvider2.class;
                break;
            // Any type other than the player or lyric widget checks this provider.
            default:
                provider = KugouAppWidgetProvider1.class;
                break;
        }
        AppWidgetManager m = AppWidgetManager.getInstance(context);
        // A null manager counts as no widget placed.
        return m != null && m.getAppWidgetIds(new ComponentName(context, provider)).length > 0;
    }
}
