package com.zaltatro.android.common.delegate;

import android.os.SystemClock;

import com.zaltatro.common.statistics.trace.event.StatisticsTask;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;

/**
 * A page's exposure statistic: startExpose marks when the page is shown, stopExpose reports the
 * page's task once with the time it was shown (spt, in milliseconds).
 */
public class ExposeFragmentDelegate {
    private final StatisticsTask task;
    private long startTime = -1;

    public ExposeFragmentDelegate(StatisticsTask task) {
        this.task = task;
    }

    public void startExpose() {
        if (startTime < 0) {
            startTime = SystemClock.elapsedRealtime();
        }
    }

    public void stopExpose() {
        if (startTime >= 0 && task != null) {
            task.setSpt(String.valueOf(SystemClock.elapsedRealtime() - startTime));
            BackgroundServiceUtil.trace(task);
        }
        startTime = -1;
    }
}
