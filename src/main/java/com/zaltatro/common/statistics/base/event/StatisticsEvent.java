package com.zaltatro.common.statistics.base.event;

import android.content.Context;

import com.zaltatro.common.statistics.trace.event.StatisticsTask;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/**
 * A trace task of one event (EasyTraceIds) with the fields the page sets, under the name its callers use.
 */
public class StatisticsEvent extends StatisticsTask<StatisticsEvent> {

    public StatisticsEvent(Context context, EasyTraceIds traceIds) {
        super(context, traceIds);
    }

    public StatisticsEvent(EasyTraceIds traceIds) {
        super(traceIds);
    }
}
