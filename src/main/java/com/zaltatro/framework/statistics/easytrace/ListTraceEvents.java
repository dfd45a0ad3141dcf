package com.zaltatro.framework.statistics.easytrace;

/**
 * Trace ids of the pages' events, each an EasyTraceIds (id, tab, action type, name) that a trace task reports.
 */
public final class ListTraceEvents {

    private ListTraceEvents() {
    }

    public static final EasyTraceIds LIST_SCROLL_IDLE = new EasyTraceIds(33201, "", "统计", "list scroll idle");
}
