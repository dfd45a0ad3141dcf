package com.zaltatro.framework.statistics.kpi;

import com.zaltatro.common.statistics.event.BaseTraceRecord;
import com.zaltatro.common.statistics.trace.StatisticsReporter;

/**
 * Hands trace records to the statistics server through StatisticsReporter, under the names its callers use.
 */
public class KpiReporter extends StatisticsReporter {
    public static void send(BaseTraceRecord record) {
        report(record);
    }

    public static void a(BaseTraceRecord record) {
        report(record);
    }
}
