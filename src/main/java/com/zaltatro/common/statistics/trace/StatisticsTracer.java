package com.zaltatro.common.statistics.trace;

import com.zaltatro.common.statistics.event.BaseTraceRecord;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/**
 * Hands trace records to the statistics server through StatisticsReporter, under the names its callers use.
 */
public class StatisticsTracer extends StatisticsReporter {
    public static void trace(BaseTraceRecord record) {
        report(record);
    }

    public static void trace(EasyTraceIds traceIds) {
        report(traceIds);
    }
}
