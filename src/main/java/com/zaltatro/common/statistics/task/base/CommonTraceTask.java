package com.zaltatro.common.statistics.task.base;

import android.content.Context;

import com.zaltatro.common.statistics.trace.event.StatisticsTask;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/**
 * A trace task of one event (EasyTraceIds) with the fields the page sets, under the name its callers use.
 */
public class CommonTraceTask extends StatisticsTask<CommonTraceTask> {

    public CommonTraceTask(Context context, EasyTraceIds traceIds) {
        super(context, traceIds);
    }

    public CommonTraceTask(EasyTraceIds traceIds) {
        super(traceIds);
    }
}
