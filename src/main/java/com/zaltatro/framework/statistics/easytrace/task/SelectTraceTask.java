package com.zaltatro.framework.statistics.easytrace.task;

import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/** The trace of choosing songs of a list: the event, the kind of list and the list's page path. */
public class SelectTraceTask {

    public static void trace(EasyTraceIds traceIds, String listKind, String path) {
        BackgroundServiceUtil.trace(new EasyTraceTask2(traceIds).setSource(path).setSvar1(listKind));
    }
}
