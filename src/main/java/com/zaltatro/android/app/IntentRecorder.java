package com.zaltatro.android.app;

import android.content.Intent;

/**
 * Keeps the intent that started the main screen, so that its report (LaunchIntentHelper) and
 * later steps of the start can read it; released when the main screen goes.
 */
public class IntentRecorder {
    private static Intent launchIntent;

    public static synchronized void record(Intent intent) {
        launchIntent = intent == null ? null : new Intent(intent);
    }

    public static synchronized Intent getLaunchIntent() {
        return launchIntent;
    }

    public static synchronized void clear() {
        launchIntent = null;
    }
}
