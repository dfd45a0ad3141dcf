/*
 * Gives click traces their own StatisticsTask subtype, so chained setters keep returning
 * ClickTraceTask, and forwards each static trace to ClickTraceHelper, which reports an
 * EasyTraceTask2 carrying the view or item id as ivar1 plus the source.
 */
package com.zaltatro.framework.statistics.easytrace.task;

import android.content.Context;

import com.zaltatro.common.statistics.trace.event.StatisticsTask;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/**
 * A trace task of one event (EasyTraceIds) with the fields the page sets, under the name its callers use.
 */
public class ClickTraceTask extends StatisticsTask<ClickTraceTask> {

    public ClickTraceTask(Context context, EasyTraceIds traceIds) {
        super(context, traceIds);
    }

    public ClickTraceTask(EasyTraceIds traceIds) {
        super(traceIds);
    }

    public static void traceClick(int viewId, Context context, String source) {
        ClickTraceHelper.traceClick(viewId, context, source);
    }

    public static void traceClick(int viewId, String source) {
        ClickTraceHelper.traceClick(viewId, source);
    }

    /**
     * Alias of traceClick(viewId, source); the helper fills in a null context, so the task is
     * built without one.
     */
    public static void trace(int viewId, String source) {
        ClickTraceHelper.traceClick(viewId, source);
    }

    public static void traceMenuClick(int itemId, Context context, String source) {
        ClickTraceHelper.traceMenuClick(itemId, context, source);
    }
}
