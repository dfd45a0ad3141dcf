package com.zaltatro.framework.statistics.easytrace.task;

import android.content.Context;

import com.zaltatro.common.statistics.trace.event.StatisticsTask;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/**
 * A trace task of one event (EasyTraceIds) with the fields the page sets, under the name its callers use.
 */
public class EasyTraceTimeAdjustTask extends StatisticsTask<EasyTraceTimeAdjustTask> {

    public EasyTraceTimeAdjustTask(Context context, EasyTraceIds traceIds) {
        super(context, traceIds);
    }

    public EasyTraceTimeAdjustTask(EasyTraceIds traceIds) {
        super(traceIds);
    }

    /** The lyric's offset after the adjustment, in seconds. */
    public EasyTraceTimeAdjustTask setOffset(String offset) {
        return put("offset", offset);
    }
}
