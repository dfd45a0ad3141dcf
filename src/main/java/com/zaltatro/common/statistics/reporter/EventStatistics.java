package com.zaltatro.common.statistics.reporter;

import com.zaltatro.common.statistics.event.BaseTraceRecord;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/** Sends an event line: a whole record, or an event that carries no more than its ids. */
public class EventStatistics {

    public static void onEvent(BaseTraceRecord record) {
        com.zaltatro.common.statistics.trace.StatisticsReporter.report(record);
    }

    public static void onSimpleEvent(EasyTraceIds traceIds) {
        com.zaltatro.common.statistics.trace.StatisticsReporter.report(traceIds);
    }
}
