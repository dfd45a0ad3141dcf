package com.zaltatro.android.app.crossplatform;

import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/** Counts the scans of a cross-platform (cast) code from a web page. */
public class CrossPlatformStat {

    static final String SOURCE = "H5";

    public static String getSource() {
        return SOURCE;
    }

    public static void report(String what) {
        StatisticsReporter.report(new EasyTraceIds(20289, SOURCE, "投屏", what));
    }
}
