package com.zaltatro.framework.statistics.easytrace;

/**
 * Trace ids of the pages' events, each an EasyTraceIds (id, tab, action type, name) that a trace task reports.
 */
public final class ExtTraceItems {

    private ExtTraceItems() {
    }

    public static final EasyTraceIds CUSTOM_SKIN_CLICK = new EasyTraceIds(33001, "", "点击", "custom skin click");
}
