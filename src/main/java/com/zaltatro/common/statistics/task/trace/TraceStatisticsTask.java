package com.zaltatro.common.statistics.task.trace;

import android.content.Context;

import com.zaltatro.common.statistics.trace.event.StatisticsTask;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/** A trace task of one event with the fields the page sets, under the name the settings store uses. */
public class TraceStatisticsTask extends StatisticsTask<TraceStatisticsTask> {

    public TraceStatisticsTask(Context context, EasyTraceIds traceIds) {
        super(context, traceIds);
    }
}
