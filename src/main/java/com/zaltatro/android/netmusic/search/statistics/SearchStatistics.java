package com.zaltatro.android.netmusic.search.statistics;

import com.zaltatro.common.statistics.event.BaseTraceRecord;
import com.zaltatro.common.statistics.trace.StatisticsReporter;

/** Hands the search pages' trace records to the statistics reporter. */
public class SearchStatistics {

    public static void send(BaseTraceRecord record) {
        StatisticsReporter.report(record);
    }

    public static void report(BaseTraceRecord record) {
        send(record);
    }
}
