/*
 * Gives callers many entry points that all end in the inherited StatisticsReporter.report: one
 * instance method, record, and ten static methods, each passing the record through unchanged.
 */
package com.zaltatro.common.statistics;

import android.content.Context;

import com.zaltatro.common.statistics.event.BaseTraceRecord;
import com.zaltatro.common.statistics.trace.StatisticsReporter;

/**
 * Hands trace records to the statistics server through StatisticsReporter, under the names its callers use.
 */
public class StatisticsManager extends StatisticsReporter {

    private static final StatisticsManager INSTANCE = new StatisticsManager();

    /**
     * The context is ignored; every caller gets the same eagerly built instance, whatever context
     * it passes.
     */
    public static StatisticsManager getInstance(Context context) {
        return INSTANCE;
    }

    public void record(BaseTraceRecord record) {
        report(record);
    }

    public static void post(BaseTraceRecord record) {
        report(record);
    }

    public static void track(BaseTraceRecord record) {
        report(record);
    }

    public static void submit(BaseTraceRecord record) {
        report(record);
    }

    public static void send(BaseTraceRecord record) {
        report(record);
    }

    public static void postEvent(BaseTraceRecord record) {
        report(record);
    }

    public static void sendKpi(BaseTraceRecord record) {
        report(record);
    }

    /**
     * Calls report at once with no wait of its own, the same as postNow and the rest.
     */
    public static void sendDelayed(BaseTraceRecord record) {
        report(record);
    }

    public static void postNow(BaseTraceRecord record) {
        report(record);
    }

    public static void traceTask(BaseTraceRecord record) {
        report(record);
    }

    public static void trace(BaseTraceRecord record) {
        report(record);
    }
}
