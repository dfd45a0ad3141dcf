package com.zaltatro.android.app;

import android.app.Activity;

/**
 * The app's activity in front, as the young mode asks for it; the {@link ActivityTracker} knows it.
 */
public class AppActivityManager {

    private static final AppActivityManager INSTANCE = new AppActivityManager();

    public static AppActivityManager getInstance() {
        return INSTANCE;
    }

    public Activity getTopActivity() {
        return ActivityTracker.getInstance().getTopActivity();
    }
}
