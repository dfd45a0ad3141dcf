package com.zaltatro.common.statistics.events;

import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/**
 * Trace ids of the pages' events, each an EasyTraceIds (id, tab, action type, name) that a trace task reports.
 */
public final class TraceEvents {

    private TraceEvents() {
    }

    public static final EasyTraceIds MINI_GAME_RANK_TAB = new EasyTraceIds(36201, "", "统计", "mini game rank tab");
}
