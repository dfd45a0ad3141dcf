package com.zaltatro.android.app;

import android.content.Intent;

import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.statistics.easytrace.task.StartupTraceTask;

/**
 * Reports, once a network is there, how the app was launched: the intent's source extra, its
 * action and whether a widget launched it.
 */
public class LaunchIntentHelper {

    public static void report(Intent intent) {
        if (intent == null) {
            intent = IntentRecorder.getLaunchIntent();
        }
        if (intent == null) {
            return;
        }
        BackgroundServiceUtil.trace(new StartupTraceTask(intent.getStringExtra("source"), intent.getAction(),
                intent.getBooleanExtra("isWiget", false)));
    }
}
