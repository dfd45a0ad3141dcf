package com.zaltatro.framework.statistics.kpi;

import android.app.Activity;

import com.zaltatro.common.statistics.trace.event.StatisticsTask;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/**
 * The launch KPI: the screen the app was launched into (svar1).
 */
public class LaunchKpiTask extends StatisticsTask<LaunchKpiTask> {

    public LaunchKpiTask(Activity source) {
        super(EasyTraceIds.KPI_STARTUP);
        setSvar1(source.getClass().getSimpleName());
    }
}
