package com.zaltatro.common.statistics.typed;

import com.zaltatro.common.statistics.event.BaseTraceRecord;
import com.zaltatro.common.statistics.trace.StatisticsReporter;

/**
 * Hands trace records to the statistics server through StatisticsReporter, under the names its callers use.
 */
public class TypedTracer extends StatisticsReporter {
    public static void trace(BaseTraceRecord record) {
        report(record);
    }
}
