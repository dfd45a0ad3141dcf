package com.zaltatro.android.app;

import android.app.Activity;
import android.content.Context;

import com.zaltatro.common.app.KGCommonApplication;

/**
 * The app's activities as the widgets and dialogs need them: the one in front (from
 * ActivityTracker) and whether any is started (from AppForegroundMonitor).
 */
public class ActivityStack {
    private static final ActivityStack INSTANCE = new ActivityStack();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    /** The activity in front, else the application's context. */
    public Context getCurrentContext() {
        Activity top = ActivityTracker.getInstance().getTopActivity();
        return top != null ? top : KGCommonApplication.getContext();
    }

    public boolean isForeground() {
        return AppForegroundMonitor.getInstance().isForeground();
    }
}
