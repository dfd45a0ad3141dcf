package com.zaltatro.framework.stat.tracker;

import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask1;

/** Sends a page's finished trace tasks to the statistics service. */
public class StatisticsTracker {

    public void track(EasyTraceTask1 task) {
        if (task != null) {
            BackgroundServiceUtil.trace(task);
        }
    }
}
