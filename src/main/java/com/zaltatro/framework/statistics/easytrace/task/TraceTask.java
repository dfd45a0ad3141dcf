package com.zaltatro.framework.statistics.easytrace.task;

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

    /** An event reported from a source (the page path or label it happened on). */
    public static TraceTask create(Context context, EasyTraceIds traceIds, String source) {
        return new TraceTask(context, traceIds).setSource(source);
    }

    public TraceTask(EasyTraceIds traceIds) {
        super(traceIds);
    }
}
