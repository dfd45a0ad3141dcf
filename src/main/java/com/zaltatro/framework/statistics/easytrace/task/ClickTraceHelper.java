package com.zaltatro.framework.statistics.easytrace.task;

import android.content.Context;

import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/**
 * Traces a click on a view or a menu item of a page: the view's or item's id (ivar1) and the page's source
 * path.
 */
public class ClickTraceHelper {

    public static void traceClick(int viewId, Context context, String source) {
        StatisticsReporter.report(new EasyTraceTask2(context, EasyTraceIds.VIEW_CLICK)
                .setIvar1(String.valueOf(viewId)).setSource(source));
    }

    public static void traceClick(int viewId, String source) {
        traceClick(viewId, null, source);
    }

    public static void traceViewClick(int viewId, String source) {
        traceClick(viewId, null, source);
    }

    public static void traceMenuClick(int itemId, Context context, String source) {
        StatisticsReporter.report(new EasyTraceTask2(context, EasyTraceIds.MENU_CLICK)
                .setIvar1(String.valueOf(itemId)).setSource(source));
    }
}
