package com.zaltatro.common.statistics.trace.event;

import android.content.Context;

import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/**
 * A trace task of one event (EasyTraceIds) with the fields the page sets, under the name its callers use.
 */
public class EasyTraceEvent extends StatisticsTask<EasyTraceEvent> {

    public EasyTraceEvent(Context context, EasyTraceIds traceIds) {
        super(context, traceIds);
    }

    public EasyTraceEvent(EasyTraceIds traceIds) {
        super(traceIds);
    }
}
