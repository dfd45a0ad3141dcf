package com.zaltatro.common.statistics.trace.model;

import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/**
 * Trace ids of the pages' events, each an EasyTraceIds (id, tab, action type, name) that a trace task reports.
 */
public final class TraceEvents {

    private TraceEvents() {
    }

    public static final EasyTraceIds VOICE_DIARY_ENTER = new EasyTraceIds(37001, "", "统计", "voice diary enter");
    public static final EasyTraceIds VOICE_DIARY_RECORD_CLICK = new EasyTraceIds(37002, "", "点击", "voice diary record click");
}
