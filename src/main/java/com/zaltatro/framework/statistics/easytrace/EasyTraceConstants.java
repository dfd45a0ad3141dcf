package com.zaltatro.framework.statistics.easytrace;

/**
 * Trace ids of the pages' events, each an EasyTraceIds (id, tab, action type, name) that a trace task reports.
 */
public final class EasyTraceConstants {

    private EasyTraceConstants() {
    }

    public static final EasyTraceIds MINI_APP_OPEN = new EasyTraceIds(32401, "", "统计", "mini app open");
}
