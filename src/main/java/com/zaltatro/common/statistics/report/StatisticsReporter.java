package com.zaltatro.common.statistics.report;

import com.zaltatro.common.statistics.event.BaseTraceRecord;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/**
 * Hands trace records to the statistics server through StatisticsReporter, under the names its callers use.
 */
public class StatisticsReporter extends com.zaltatro.common.statistics.trace.StatisticsReporter {
    /** A share event of a page: where (source), what (name), its id, its global id and one more value. */
    public static BaseTraceRecord createEvent(String source, String name, int id, String globalId, String extra) {
        return createShareRecord(source, name, id, globalId, extra);
    }

    public static void send(BaseTraceRecord record) {
        report(record);
    }

    public static void reportEvent(BaseTraceRecord record) {
        report(record);
    }

    public static void reportEvent(EasyTraceIds traceIds) {
        report(traceIds);
    }

    public static void reportTraceId(BaseTraceRecord record) {
        report(record);
    }

    public static void reportTraceId(EasyTraceIds traceIds) {
        report(traceIds);
    }

    public static void reportTask(BaseTraceRecord record) {
        report(record);
    }

    public static void onTrace(BaseTraceRecord record) {
        report(record);
    }

    public static void onTrace(EasyTraceIds traceIds) {
        report(traceIds);
    }

    public static void reportAction(BaseTraceRecord record) {
        report(record);
    }

    public static void reportAction(EasyTraceIds traceIds) {
        report(traceIds);
    }

    public static void sendEvent(BaseTraceRecord record) {
        report(record);
    }

    public static void sendEvent(EasyTraceIds traceIds) {
        report(traceIds);
    }
}
