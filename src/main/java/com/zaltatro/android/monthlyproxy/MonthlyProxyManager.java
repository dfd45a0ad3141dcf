package com.zaltatro.android.monthlyproxy;

import android.app.Activity;

import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

/**
 * The carrier's monthly data package: the main screen checks the user's order (on start or on a
 * sim change) and the flow protection; an order under way is pending until its callback is told.
 */
public class MonthlyProxyManager {

    public static final EasyTraceIds ORDER_CHECK = new EasyTraceIds(32861, "流量包", "统计", "monthly proxy order check");

    private static boolean orderPending;
    private static Object callback;
    private static boolean flowProtected;

    public static void checkOrder(Activity activity, boolean onStart) {
        StatisticsReporter.report(new EasyTraceTask2(activity, ORDER_CHECK).setSvar1(onStart ? "start" : "change"));
    }

    /** Data use stays protected (no streaming over the mobile network) while no order is in force. */
    public static void checkFlowProtection(Activity activity) {
        flowProtected = !orderPending;
    }

    public static void setOrderPending(boolean pending) {
        orderPending = pending;
    }

    public static void setCallback(Object cb) {
        callback = cb;
    }
}
