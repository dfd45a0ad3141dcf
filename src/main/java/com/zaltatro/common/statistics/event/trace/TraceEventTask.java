package com.zaltatro.common.statistics.event.trace;

import android.content.Context;

import com.zaltatro.common.statistics.trace.event.StatisticsTask;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/**
 * A trace task of one event (EasyTraceIds) with the fields the page sets, under the name its callers use.
 */
public class TraceEventTask extends StatisticsTask<TraceEventTask> {

    public TraceEventTask(Context context, EasyTraceIds traceIds) {
        super(context, traceIds);
    }

    public TraceEventTask(EasyTraceIds traceIds) {
        super(traceIds);
    }
}
