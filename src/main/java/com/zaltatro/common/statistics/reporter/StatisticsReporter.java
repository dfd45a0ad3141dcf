package com.zaltatro.common.statistics.reporter;

import com.zaltatro.common.statistics.event.BaseTraceRecord;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/**
 * Hands trace records to the statistics server through StatisticsReporter, under the names its callers use.
 */
public class StatisticsReporter extends com.zaltatro.common.statistics.trace.StatisticsReporter {
    public static void onTask(BaseTraceRecord record) {
        report(record);
    }

    public static void reportEvent(BaseTraceRecord record) {
        report(record);
    }

    public static void reportEvent(EasyTraceIds traceIds) {
        report(traceIds);
    }

    public static void onTrace(BaseTraceRecord record) {
        report(record);
    }

    public static void onTrace(EasyTraceIds traceIds) {
        report(traceIds);
    }

    public static void reportTask(BaseTraceRecord record) {
        report(record);
    }
}
