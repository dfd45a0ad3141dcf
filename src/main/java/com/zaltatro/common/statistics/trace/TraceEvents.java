package com.zaltatro.common.statistics.trace;

import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/** The trace events of the pushed messages. */
public final class TraceEvents {

    /** A pushed message that opened its page directly. */
    public static final EasyTraceIds PUSH_MSG_DIRECT = new EasyTraceIds(32310, "", "点击", "push msg direct");

    private TraceEvents() {
    }
}
