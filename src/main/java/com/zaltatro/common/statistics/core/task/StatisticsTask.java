package com.zaltatro.common.statistics.core.task;

import android.content.Context;

import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/** A traced event with the common fields, under the name the switch statistics use. */
public class StatisticsTask extends com.zaltatro.common.statistics.trace.event.StatisticsTask<StatisticsTask> {

    public StatisticsTask(Context context, EasyTraceIds traceIds) {
        super(context, traceIds);
    }
}
