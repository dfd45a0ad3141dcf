package com.zaltatro.common.statistics.reporter;

import com.zaltatro.common.statistics.event.BaseTraceRecord;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/**
 * Hands trace records to the statistics server through StatisticsReporter, under the names its callers use.
 */
public class StatisticsReporter extends com.zaltatro.common.statistics.trace.StatisticsReporter {
    public static void onTask(BaseTraceRecord record) {
        report(record);
    }

    public static void reportEvent(BaseTraceRecord record) {
        report(record);
    }

    public static void reportEvent(EasyTraceIds traceIds) {
        report(traceIds);
    }

    public static void onTrace(BaseTraceRecord record) {
        report(record);
    }

    public static void onTrace(EasyTraceIds traceIds) {
        report(traceIds);
    }

    public static void reportTask(BaseTraceRecord record) {
        report(record);
    }

    /** The play of an MV or video: its hash, kind, id, whether the network changed, its source and more. */
    public static BaseTraceRecord buildMVPlayEvent(String hash, String kind, long id, boolean changeNetwork, String source, String extra) {
        return new com.zaltatro.common.statistics.event.TypedTraceRecord(com.zaltatro.common.statistics.event.StatEventRegistry.PLAY_EVENT)
                .addParam("hash", hash).addParam("type", kind).addParam("id", String.valueOf(id))
                .addParam("change_network", changeNetwork ? "1" : "0").addParam("source", source).addParam("extra", extra);
    }

    public static void onEvent(BaseTraceRecord record) {
        reportEvent(record);
    }
}
