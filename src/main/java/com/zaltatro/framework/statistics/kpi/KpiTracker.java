package com.zaltatro.framework.statistics.kpi;

import com.zaltatro.common.statistics.event.BaseTraceRecord;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;

/** Sends a KPI record through the support process's statistics. */
public class KpiTracker {

    public static void trace(BaseTraceRecord record) {
        BackgroundServiceUtil.trace(record);
    }
}
