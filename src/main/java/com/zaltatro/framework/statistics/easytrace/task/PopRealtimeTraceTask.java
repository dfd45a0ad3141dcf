package com.zaltatro.framework.statistics.easytrace.task;

import android.content.Context;

import com.zaltatro.common.statistics.trace.event.StatisticsTask;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/**
 * A trace task of one event (EasyTraceIds) with the fields the page sets, under the name its callers use.
 */
public class PopRealtimeTraceTask extends StatisticsTask<PopRealtimeTraceTask> {

    public PopRealtimeTraceTask(Context context, EasyTraceIds traceIds) {
        super(context, traceIds);
    }

    /** The fee dialog's real-time exposure, of the given pop type (where and for what it came up). */
    public PopRealtimeTraceTask(Context context, int popType) {
        this(context, EasyTraceIds.FEE_DIALOG_SHOW);
        setType(popType);
    }

    public PopRealtimeTraceTask(EasyTraceIds traceIds) {
        super(traceIds);
    }
}
