package com.zaltatro.android.appwidget;

import android.app.Application;
import android.content.Context;

/**
 * The support process's handle on the home-screen widgets, made once at the start and kept by
 * WidgetUpdaterHolder. It holds the application context that widget updates run with.
 */
public class WidgetUpdater {
    private final Context context;

    public WidgetUpdater(Application application) {
        this.context = application.getApplicationContext();
    }
}
