package com.zaltatro.framework.statistics.kpi;

import android.content.Context;

import com.zaltatro.common.statistics.trace.event.StatisticsTask;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/**
 * KPI record that the app was active (the main screen came to the front).
 */
public class KpiActiveTask extends StatisticsTask<KpiActiveTask> {

    public KpiActiveTask(Context context) {
        super(context, EasyTraceIds.KPI_ACTIVE);
    }
}
