package com.zaltatro.framework.statistics.kpi;

import android.content.Context;

import com.zaltatro.common.statistics.trace.event.StatisticsTask;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/**
 * What was done with a push message (svar1, e.g. "open") and the push's id (ivar1).
 */
public class PushStatisticsTask extends StatisticsTask<PushStatisticsTask> {

    public PushStatisticsTask(Context context, String action, int pushId) {
        super(context, EasyTraceIds.PUSH_STATISTICS);
        setSvar1(action);
        setIvar1(String.valueOf(pushId));
    }
}
