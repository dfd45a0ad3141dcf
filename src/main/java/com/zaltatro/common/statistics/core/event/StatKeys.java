package com.zaltatro.common.statistics.core.event;

import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/**
 * Trace ids of the pages' events, each an EasyTraceIds (id, tab, action type, name) that a trace task reports.
 */
public final class StatKeys {

    private StatKeys() {
    }

    public static final EasyTraceIds YOUNG_MODE_PWD_TIPS_SHOW = new EasyTraceIds(36001, "", "曝光", "young mode pwd tips show");
}
