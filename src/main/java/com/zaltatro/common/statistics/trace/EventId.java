package com.zaltatro.common.statistics.trace;

import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/**
 * Trace ids of the pages' events, each an EasyTraceIds (id, tab, action type, name) that a trace task reports.
 */
public final class EventId {

    private EventId() {
    }

    public static final EasyTraceIds MATCH_PAGE_EXPOSURE = new EasyTraceIds(36401, "", "曝光", "match page exposure");
    public static final EasyTraceIds VIRTUAL_ROOM_PAGE_EXPOSURE = new EasyTraceIds(36402, "", "曝光", "virtual room page exposure");
}
