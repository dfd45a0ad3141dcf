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

    /** The play source as reports give it: the source type, then the source's name where there is one. */
    public static String getPlaySource(int sourceType, String sourceName) {
        return android.text.TextUtils.isEmpty(sourceName) ? String.valueOf(sourceType) : sourceType + "/" + sourceName;
    }

    /** The trial-listen prompt bar's exposure (or click) with its type, the song's tag and the play source. */
    public static void reportListenPrompt(boolean exposure, int promptType, String songTag, String playSource) {
        report(new com.zaltatro.common.statistics.event.TypedTraceRecord(exposure
                ? com.zaltatro.common.statistics.event.StatEventRegistry.LISTEN_PANEL_EXPOSURE
                : com.zaltatro.common.statistics.event.StatEventRegistry.LISTEN_PANEL_CLICK)
                .addParam("type", String.valueOf(promptType))
                .addParam("songtag", songTag == null ? "" : songTag)
                .addParam("source", playSource));
    }
}
