package com.zaltatro.framework.statistics.easytrace.task;

import android.content.Context;

import com.zaltatro.common.statistics.trace.event.StatisticsTask;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/**
 * A trace task of one event (EasyTraceIds) with the fields the page sets, under the name its callers use.
 */
public class ShareTraceTask extends StatisticsTask<ShareTraceTask> {

    public ShareTraceTask(Context context, EasyTraceIds traceIds) {
        super(context, traceIds);
    }

    public ShareTraceTask(EasyTraceIds traceIds) {
        super(traceIds);
    }
}
