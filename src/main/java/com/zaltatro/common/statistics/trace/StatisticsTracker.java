package com.zaltatro.common.statistics.trace;

import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/** Sends one click or exposure, named by its trace ids, to the statistics service. */
public class StatisticsTracker {
    public static void onEvent(EasyTraceIds traceIds) {
        if (traceIds != null) {
            BackgroundServiceUtil.trace(traceIds);
        }
    }
}
