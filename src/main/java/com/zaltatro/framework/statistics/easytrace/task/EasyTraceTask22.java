package com.zaltatro.framework.statistics.easytrace.task;

import android.content.Context;

import com.zaltatro.common.statistics.trace.event.StatisticsTask;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/**
 * A trace task of one event (EasyTraceIds) with the fields the page sets, under the name its callers use.
 */
public class EasyTraceTask22 extends StatisticsTask<EasyTraceTask22> {

    public EasyTraceTask22(Context context, EasyTraceIds traceIds) {
        super(context, traceIds);
    }

    public EasyTraceTask22(EasyTraceIds traceIds) {
        super(traceIds);
    }
}
