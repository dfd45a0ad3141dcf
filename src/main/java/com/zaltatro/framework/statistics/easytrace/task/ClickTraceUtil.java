package com.zaltatro.framework.statistics.easytrace.task;

/**
 * Traces a click on a view by its id, from no particular source.
 */
public class ClickTraceUtil {

    public static void onViewClick(int viewId) {
        ClickTraceHelper.traceClick(viewId, null);
    }
}
