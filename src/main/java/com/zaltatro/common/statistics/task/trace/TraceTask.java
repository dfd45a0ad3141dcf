package com.zaltatro.common.statistics.task.trace;

import android.content.Context;

import com.zaltatro.common.statistics.trace.event.StatisticsTask;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/**
 * A trace task of one event (EasyTraceIds) with the fields the page sets, under the name its callers use.
 */
public class TraceTask extends StatisticsTask<TraceTask> {

    public TraceTask(Context context, EasyTraceIds traceIds) {
        super(context, traceIds);
    }

    public TraceTask(EasyTraceIds traceIds) {
        super(traceIds);
    }
}
