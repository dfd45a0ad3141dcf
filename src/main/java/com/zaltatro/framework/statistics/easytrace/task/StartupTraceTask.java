package com.zaltatro.framework.statistics.easytrace.task;

import com.zaltatro.common.statistics.trace.event.StatisticsTask;
import com.zaltatro.framework.statistics.easytrace.TraceIds;

/**
 * The app's start: where it was launched from (svar1), the launching intent's action (svar2) and whether a
 * widget launched it (ivar1: 1 or 0).
 */
public class StartupTraceTask extends StatisticsTask<StartupTraceTask> {

    public StartupTraceTask(String launchSource, String action, boolean fromWidget) {
        super(TraceIds.APP_LAUNCH);
        setSvar1(launchSource);
        setSvar2(action);
        setIvar1(fromWidget ? "1" : "0");
    }
}
