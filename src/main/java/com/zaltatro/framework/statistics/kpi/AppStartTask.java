package com.zaltatro.framework.statistics.kpi;

import android.content.Context;

import com.zaltatro.common.statistics.trace.event.StatisticsTask;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/**
 * The day's app-start report, sent once a network is there: whether it is sent on connecting
 * (ivar1: 1 or 0).
 */
public class AppStartTask extends StatisticsTask<AppStartTask> {

    public AppStartTask(Context context, boolean onConnect) {
        super(EasyTraceIds.KPI_ACTIVE);
        setIvar1(onConnect ? "1" : "0");
    }
}
