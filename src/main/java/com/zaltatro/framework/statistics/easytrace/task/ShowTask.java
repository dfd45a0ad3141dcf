package com.zaltatro.framework.statistics.easytrace.task;

import android.content.Context;

import com.zaltatro.common.statistics.trace.event.StatisticsTask;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/**
 * A trace task of one event (EasyTraceIds) with the fields the page sets, under the name its callers use.
 */
public class ShowTask extends StatisticsTask<ShowTask> {

    public ShowTask(Context context, EasyTraceIds traceIds) {
        super(context, traceIds);
    }

    public ShowTask(EasyTraceIds traceIds) {
        super(traceIds);
    }

    /** The result tab the shown item stands in. */
    public ShowTask setTabIndex(int tabIndex) {
        return setIvar4(String.valueOf(tabIndex));
    }
}
