/*
 * Sends one trace event per call. Of the map, only svar1 is read, and it is sent as text.
 */
package com.zaltatro.android.app.miniapp.utils;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.statistics.report.event.FuncTraceTask;
import com.zaltatro.common.statistics.trace.TraceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

import java.util.Map;

/** Traces a mini-app event with its values (svar1). */
public class StatisticsReporter {

    public static void report(EasyTraceIds event, Map<String, Object> values) {
        FuncTraceTask task = new FuncTraceTask(KGCommonApplication.getContext(), event);
        // A null map or a null svar1 leaves svar1 unset. Any other value, such as the Integer 3,
        // is sent as "3".
        if (values != null && values.get("svar1") != null) {
            task.setSvar1(String.valueOf(values.get("svar1")));
        }
        TraceUtil.trace(task);
    }
}
