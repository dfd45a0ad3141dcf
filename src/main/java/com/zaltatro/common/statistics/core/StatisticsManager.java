package com.zaltatro.common.statistics.core;

import com.zaltatro.common.statistics.event.BaseTraceRecord;
import com.zaltatro.common.statistics.trace.StatisticsReporter;

/**
 * Hands trace records to the statistics server through StatisticsReporter, under the names its callers use.
 */
public class StatisticsManager extends StatisticsReporter {
    public static void submit(BaseTraceRecord record) {
        report(record);
    }
}
