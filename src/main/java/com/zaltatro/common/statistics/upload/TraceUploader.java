package com.zaltatro.common.statistics.upload;

import com.zaltatro.common.statistics.event.BaseTraceRecord;
import com.zaltatro.common.statistics.trace.StatisticsReporter;

/**
 * Hands trace records to the statistics server through StatisticsReporter, under the names its callers use.
 */
public class TraceUploader extends StatisticsReporter {
    public static void upload(BaseTraceRecord record) {
        report(record);
    }
}
