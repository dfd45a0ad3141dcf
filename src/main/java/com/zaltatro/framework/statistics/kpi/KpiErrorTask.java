package com.zaltatro.framework.statistics.kpi;

import android.content.Context;

import com.zaltatro.common.statistics.trace.event.StatisticsTask;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/**
 * KPI record that a page failed to load its data; the type says which load (2: a list page's songs).
 */
public class KpiErrorTask extends StatisticsTask<KpiErrorTask> {

    public KpiErrorTask(Context context, int errorType) {
        super(context, EasyTraceIds.KPI_EVENT);
        setType(errorType);
    }
}
