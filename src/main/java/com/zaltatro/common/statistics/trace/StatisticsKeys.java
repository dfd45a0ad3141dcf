package com.zaltatro.common.statistics.trace;

import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/**
 * Trace ids of the pages' events, each an EasyTraceIds (id, tab, action type, name) that a trace task reports.
 */
public final class StatisticsKeys {

    private StatisticsKeys() {
    }

    public static final EasyTraceIds CLEAR_HISTORY = new EasyTraceIds(36801, "", "统计", "clear history");
    public static final EasyTraceIds CLEAR_INPUT = new EasyTraceIds(36802, "", "统计", "clear input");
    public static final EasyTraceIds ENTER_SEARCH = new EasyTraceIds(36803, "", "统计", "enter search");
    public static final EasyTraceIds HISTORY_ITEM = new EasyTraceIds(36804, "", "统计", "history item");
    public static final EasyTraceIds RADIO_TAB = new EasyTraceIds(36805, "", "统计", "radio tab");
}
