package com.zaltatro.common.module;

import android.content.Context;

/**
 * Counts the uses of a module part: onFeatureOpen reports that the part is opened; onFeatureFailed
 * reports that the last one asked for could not be opened.
 */
public class StatisticsManager {

    private static StatisticsManager instance;

    private final Context context;
    private StatisticsType last;

    private StatisticsManager(Context context) {
        this.context = context;
    }

    public static synchronized StatisticsManager getInstance(Context context) {
        if (instance == null) {
            instance = new StatisticsManager(context);
        }
        return instance;
    }

    public void onFeatureOpen(StatisticsType type) {
        last = type;
        com.zaltatro.common.statistics.StatisticsManager.getInstance(context).record(type);
    }

    public void onFeatureFailed() {
        if (last != null) {
            com.zaltatro.common.statistics.StatisticsManager.getInstance(context).record(last.setSvar1("失败"));
            last = null;
        }
    }
}
