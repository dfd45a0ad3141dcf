package com.zaltatro.framework.statistics.easytrace;

/**
 * Trace ids of the pages' events, each an EasyTraceIds (id, tab, action type, name) that a trace task reports.
 */
public final class SocialTraceEvents {

    private SocialTraceEvents() {
    }

    public static final EasyTraceIds SINGER_TAB_DYNAMIC = new EasyTraceIds(33401, "", "统计", "singer tab dynamic");
}
