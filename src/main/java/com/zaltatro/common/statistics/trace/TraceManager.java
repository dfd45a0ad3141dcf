package com.zaltatro.common.statistics.trace;

import com.zaltatro.common.statistics.event.BaseTraceRecord;

/**
 * Hands trace records to the statistics server through StatisticsReporter, under the names its callers use.
 */
public class TraceManager extends StatisticsReporter {
    public static void trace(BaseTraceRecord record) {
        report(record);
    }
}
