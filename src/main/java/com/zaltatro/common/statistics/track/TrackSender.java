package com.zaltatro.common.statistics.track;

import com.zaltatro.common.statistics.event.BaseTraceRecord;
import com.zaltatro.common.statistics.trace.StatisticsReporter;

/**
 * Hands trace records to the statistics server through StatisticsReporter, under the names its callers use.
 */
public class TrackSender extends StatisticsReporter {
    public static void send(BaseTraceRecord record) {
        report(record);
    }
}
