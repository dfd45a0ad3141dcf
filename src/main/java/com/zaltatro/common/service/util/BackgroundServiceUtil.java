package com.zaltatro.common.service.util;

import com.zaltatro.common.statistics.report.StatisticsReporter;
import com.zaltatro.common.statistics.trace.event.ActionTraceTask;

/** Hands a page's statistics to the background side, which sends them. */
public class BackgroundServiceUtil {

    public static void trace(ActionTraceTask task) {
        if (task != null) {
            StatisticsReporter.reportTask(task);
        }
    }
}
