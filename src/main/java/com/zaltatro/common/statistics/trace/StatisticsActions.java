package com.zaltatro.common.statistics.trace;

import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/**
 * Trace ids of the pages' events, each an EasyTraceIds (id, tab, action type, name) that a trace task reports.
 */
public final class StatisticsActions {

    private StatisticsActions() {
    }

    public static final EasyTraceIds PROGRAM_SEARCH_CLEAR_HISTORY = new EasyTraceIds(36601, "", "统计", "program search clear history");
    public static final EasyTraceIds PROGRAM_SEARCH_CLEAR_INPUT = new EasyTraceIds(36602, "", "统计", "program search clear input");
    public static final EasyTraceIds PROGRAM_SEARCH_CLICK_HISTORY_ITEM = new EasyTraceIds(36603, "", "点击", "program search click history item");
}
