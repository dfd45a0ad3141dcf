package com.zaltatro.common.statistics.trace;

import com.zaltatro.common.statistics.event.BaseTraceRecord;

/**
 * Hands trace records to the statistics server through StatisticsReporter, under the names its callers use.
 */
public class StatisticsSender extends StatisticsReporter {
    public static void send(BaseTraceRecord record) {
        report(record);
    }
}
