package com.zaltatro.common.statistics;

import com.zaltatro.common.statistics.event.BaseTraceRecord;
import com.zaltatro.common.statistics.trace.StatisticsReporter;

/**
 * Hands trace records to the statistics server through StatisticsReporter, under the names its callers use.
 */
public class StatisticsUtil extends StatisticsReporter {
    public static void post(BaseTraceRecord record) {
        report(record);
    }
}
