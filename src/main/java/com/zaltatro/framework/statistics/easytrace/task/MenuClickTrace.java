package com.zaltatro.framework.statistics.easytrace.task;

import android.content.Context;

/**
 * Traces a click on a menu item, under the name its callers use.
 */
public class MenuClickTrace {

    public static void traceMenuClick(int itemId, Context context, String source) {
        ClickTraceHelper.traceMenuClick(itemId, context, source);
    }
}
