/*
 * Reports two statistics events, a scan and an entry, through StatisticsReporter, tagged with the
 * caller's source.
 */
package com.zaltatro.android.app.crossplatform;

import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

/** Reports scans of the desktop program's code and entries to the cross-device page. */
public class CrossPlatformTrace {

    /**
     * Fixed event ids shared by every report; only the source differs per call.
     */
    public static final EasyTraceIds SCAN = new EasyTraceIds(32801, "", "扫码", "cross platform scan");
    public static final EasyTraceIds ENTRY = new EasyTraceIds(32802, "", "进入", "cross platform entry");

    public static void traceScan(String source) {
        // A new task is built on each call with the source in svar1, so the shared ids are never
        // changed.
        StatisticsReporter.report(new EasyTraceTask2(SCAN).setSvar1(source));
    }

    public static void traceEntry(String source) {
        StatisticsReporter.report(new EasyTraceTask2(ENTRY).setSvar1(source));
    }
}
