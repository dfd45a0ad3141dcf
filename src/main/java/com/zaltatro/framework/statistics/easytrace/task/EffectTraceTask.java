package com.zaltatro.framework.statistics.easytrace.task;

import android.content.Context;

import com.zaltatro.common.statistics.trace.event.StatisticsTask;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/**
 * A trace task of one event (EasyTraceIds) with the fields the page sets, under the name its callers use.
 */
public class EffectTraceTask extends StatisticsTask<EffectTraceTask> {

    public EffectTraceTask(Context context, EasyTraceIds traceIds) {
        super(context, traceIds);
    }

    public EffectTraceTask(EasyTraceIds traceIds) {
        super(traceIds);
    }

    /** The effect values the user saved, as the page lists them. */
    public EffectTraceTask setEffectValues(String values) {
        return put("effect_values", values);
    }
}
