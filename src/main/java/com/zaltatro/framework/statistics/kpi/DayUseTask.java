package com.zaltatro.framework.statistics.kpi;

import android.content.Context;

import com.zaltatro.common.statistics.trace.event.StatisticsTask;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/**
 * KPI record of the app's use on a day (sent once a day).
 */
public class DayUseTask extends StatisticsTask<DayUseTask> {

    public DayUseTask(Context context) {
        super(context, EasyTraceIds.KPI_DAY_USE);
    }
}
