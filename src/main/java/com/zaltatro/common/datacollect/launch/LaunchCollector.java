/*
 * Each onAppStart() call raises a start count and records the current time in a private
 * preferences file named launch_collector.
 */
package com.zaltatro.common.datacollect.launch;

import android.content.Context;

import com.zaltatro.common.app.KGCommonApplication;

/** Counts the app's starts and keeps when it last started. */
public class LaunchCollector {

    private static final LaunchCollector INSTANCE = new LaunchCollector();

    public static LaunchCollector getInstance() {
        return INSTANCE;
    }

    public void onAppStart() {
        android.content.SharedPreferences prefs = KGCommonApplication.getContext()
                .getSharedPreferences("launch_collector", Context.MODE_PRIVATE);
        // A missing count reads as 0, so the first start stores 1; apply() saves in the background
        // without blocking the caller.
        prefs.edit().putInt("count", prefs.getInt("count", 0) + 1)
                .putLong("last", System.currentTimeMillis()).apply();
    }
}
