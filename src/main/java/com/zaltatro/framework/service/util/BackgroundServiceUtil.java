package com.zaltatro.framework.service.util;

import com.zaltatro.common.statistics.event.BaseTraceRecord;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

/**
 * The pages' way to hand trace records to the background service, which posts them to the
 * statistics server (StatisticsReporter queues each record's line in the side that sends it).
 */
public class BackgroundServiceUtil {

    public static void trace(BaseTraceRecord record) {
        StatisticsReporter.report(record);
    }

    /** The event alone, with no field set. */
    public static void trace(EasyTraceIds traceIds) {
        StatisticsReporter.report(traceIds);
    }

    /** The event with the page it came from. */
    public static void trace(EasyTraceIds traceIds, String source) {
        StatisticsReporter.report(new EasyTraceTask2(traceIds).setSource(source));
    }
}
