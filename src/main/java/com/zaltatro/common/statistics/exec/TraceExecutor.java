package com.zaltatro.common.statistics.exec;

import com.zaltatro.common.statistics.event.BaseTraceRecord;
import com.zaltatro.common.statistics.trace.StatisticsReporter;

/**
 * Hands trace records to the statistics server through StatisticsReporter, under the names its callers use.
 */
public class TraceExecutor extends StatisticsReporter {
    public static void execute(BaseTraceRecord record) {
        report(record);
    }
}
