package com.zaltatro.android.app.eq;

import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/** Trace ids of the sound effect's automatic switches. */
public final class EqStatistics {

    public static final EasyTraceIds VIPER_ECHO_AUTO_ENABLED = new EasyTraceIds(32811, "音效", "统计", "viper echo auto enabled");

    private EqStatistics() {
    }
}
