package com.zaltatro.android.advertise.stat;

import android.content.Context;

import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.statistics.trace.StatisticsReporter;

/** Reports a user's action on a recommended item: the action, and one key with its value. */
public class AdStatistics {
    public static void onEvent(Context context, String action, String key, String value) {
        StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_4).put("type", action).put(key, value));
    }
}
