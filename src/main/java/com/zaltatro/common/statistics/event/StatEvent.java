package com.zaltatro.common.statistics.event;

import android.content.Context;

import com.zaltatro.common.statistics.trace.event.StatisticsTask;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/**
 * A trace task of one event (EasyTraceIds) with the fields the page sets, under the name its callers use.
 */
public class StatEvent extends StatisticsTask<StatEvent> {

    public StatEvent(Context context, EasyTraceIds traceIds) {
        super(context, traceIds);
    }

    public StatEvent(EasyTraceIds traceIds) {
        super(traceIds);
    }
}
