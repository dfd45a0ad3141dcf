package com.zaltatro.common.statistics.task.event;

import android.content.Context;

import com.zaltatro.common.statistics.trace.event.StatisticsTask;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/**
 * A trace task of one event (EasyTraceIds) with the fields the page sets, under the name its callers use.
 */
public class AdStatEvent extends StatisticsTask<AdStatEvent> {

    public AdStatEvent(Context context, EasyTraceIds traceIds) {
        super(context, traceIds);
    }

    public AdStatEvent(EasyTraceIds traceIds) {
        super(traceIds);
    }
}
