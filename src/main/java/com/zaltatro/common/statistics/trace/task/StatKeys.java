package com.zaltatro.common.statistics.trace.task;

import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/**
 * Trace ids of the pages' events, each an EasyTraceIds (id, tab, action type, name) that a trace task reports.
 */
public final class StatKeys {

    private StatKeys() {
    }

    public static final EasyTraceIds COMMENT_LIST_LOAD = new EasyTraceIds(35401, "", "统计", "comment list load");
    public static final EasyTraceIds COVER_CLICK = new EasyTraceIds(35402, "", "点击", "cover click");
    public static final EasyTraceIds OPTION_DELETE = new EasyTraceIds(35403, "", "统计", "option delete");
    public static final EasyTraceIds OPTION_RERECORD = new EasyTraceIds(35404, "", "统计", "option rerecord");
    public static final EasyTraceIds SHARE_CLICK = new EasyTraceIds(35405, "", "点击", "share click");
}
