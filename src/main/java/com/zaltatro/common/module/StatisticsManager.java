package com.zaltatro.common.module;

import android.content.Context;

/**
 * Counts the uses of a module part: c reports that the part is opened; a reports that the last one
 * asked for could not be opened.
 */
public class StatisticsManager {

    private static StatisticsManager instance;

    private final Context context;
    private StatisticsType last;

    private StatisticsManager(Context context) {
        this.context = context;
    }

    public static synchronized StatisticsManager a(Context context) {
        if (instance == null) {
            instance = new StatisticsManager(context);
        }
        return instance;
    }

    public void c(StatisticsType type) {
        last = type;
        com.zaltatro.common.statistics.StatisticsManager.getInstance(context).record(type);
    }

    public void a() {
        if (last != null) {
            com.zaltatro.common.statistics.StatisticsManager.getInstance(context).record(last.setSvar1("失败"));
            last = null;
        }
    }
}
