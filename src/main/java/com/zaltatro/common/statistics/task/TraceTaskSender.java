package com.zaltatro.common.statistics.task;

import com.zaltatro.common.statistics.event.BaseTraceRecord;
import com.zaltatro.common.statistics.trace.StatisticsReporter;

/**
 * Hands trace records to the statistics server through StatisticsReporter, under the names its callers use.
 */
public class TraceTaskSender extends StatisticsReporter {
    public static void send(BaseTraceRecord record) {
        report(record);
    }
}
