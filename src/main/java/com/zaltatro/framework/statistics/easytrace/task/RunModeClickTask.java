package com.zaltatro.framework.statistics.easytrace.task;

/** Traces a click on the lock screen while it is in running mode, by the view's id. */
public class RunModeClickTask {

    public static void trace(int viewId) {
        ClickTraceHelper.traceClick(viewId, "锁屏页/跑步模式");
    }
}
