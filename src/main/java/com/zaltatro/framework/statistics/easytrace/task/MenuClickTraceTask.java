package com.zaltatro.framework.statistics.easytrace.task;

import android.content.Context;

/**
 * Traces a click on a menu item, under the name its callers use.
 */
public class MenuClickTraceTask {

    public static void trace(int itemId, Context context, String source) {
        ClickTraceHelper.traceMenuClick(itemId, context, source);
    }
}
