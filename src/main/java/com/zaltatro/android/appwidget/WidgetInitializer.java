package com.zaltatro.android.appwidget;

import android.content.ComponentName;
import android.content.Context;

/**
 * Points WidgetOperation's three widget components at this app's own providers, so that the
 * updates reach the widgets that the manifest declares, whatever package the app runs as.
 */
public class WidgetInitializer {

    public static void init(Context context) {
        WidgetOperation.provider1Component = new ComponentName(context, KugouAppWidgetProvider1.class);
        WidgetOperation.provider2Component = new ComponentName(context, KugouAppWidgetProvider2.class);
        WidgetOperation.provider4Component = new ComponentName(context, KugouAppWidgetProvider4.class);
    }
}
