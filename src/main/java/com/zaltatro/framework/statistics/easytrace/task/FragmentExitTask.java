package com.zaltatro.framework.statistics.easytrace.task;

import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/**
 * Traces how a page was left (ivar1: the way, e.g. 2 the back key).
 */
public final class FragmentExitTask {

    private FragmentExitTask() {
    }

    public static void traceFragmentExit(int way) {
        StatisticsReporter.report(new EasyTraceTask2(EasyTraceIds.FRAGMENT_EXIT).setIvar1(String.valueOf(way)));
    }
}
