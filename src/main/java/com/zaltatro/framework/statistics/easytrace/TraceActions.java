package com.zaltatro.framework.statistics.easytrace;

/**
 * Trace ids of the pages' events, each an EasyTraceIds (id, tab, action type, name) that a trace task reports.
 */
public final class TraceActions {

    private TraceActions() {
    }

    public static final EasyTraceIds KUQUN_ENTRY_CLICK = new EasyTraceIds(33601, "", "点击", "kuqun entry click");
}
