package com.zaltatro.framework.statistics.easytrace.task;

import android.content.Context;

import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/**
 * A trace task of one event (EasyTraceIds) with the fields the page sets, under the name its callers use.
 */
public class StatisticsTask extends com.zaltatro.common.statistics.trace.event.StatisticsTask<StatisticsTask> {

    public StatisticsTask(Context context, EasyTraceIds traceIds) {
        super(context, traceIds);
    }

    public StatisticsTask(EasyTraceIds traceIds) {
        super(traceIds);
    }
}
