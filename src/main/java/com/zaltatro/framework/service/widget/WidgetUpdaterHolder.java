package com.zaltatro.framework.service.widget;

import com.zaltatro.android.appwidget.WidgetUpdater;

/** Keeps the support process's one {@link WidgetUpdater}, set at the start of that process. */
public class WidgetUpdaterHolder {

    private static volatile WidgetUpdater updater;

    public static void set(WidgetUpdater widgetUpdater) {
        updater = widgetUpdater;
    }
}
