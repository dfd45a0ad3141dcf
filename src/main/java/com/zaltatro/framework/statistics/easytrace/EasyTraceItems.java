package com.zaltatro.framework.statistics.easytrace;

/**
 * Trace ids of the pages' events, each an EasyTraceIds (id, tab, action type, name) that a trace task reports.
 */
public final class EasyTraceItems {

    private EasyTraceItems() {
    }

    public static final EasyTraceIds RUN_PAUSE = new EasyTraceIds(32601, "", "统计", "run pause");
    public static final EasyTraceIds RUN_RESTART = new EasyTraceIds(32602, "", "统计", "run restart");
}
