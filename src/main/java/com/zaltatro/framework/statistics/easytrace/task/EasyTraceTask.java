package com.zaltatro.framework.statistics.easytrace.task;

import android.content.Context;

import com.zaltatro.common.statistics.report.StatisticsReporter;
import com.zaltatro.common.statistics.trace.event.StatisticsTask;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/**
 * A trace task of one event (EasyTraceIds) with the fields the page sets, under the name its callers use.
 */
public class EasyTraceTask extends StatisticsTask<EasyTraceTask> {

    /** What a trace model's source covers: the whole list. */
    public enum Source {
        ALl
    }

    public EasyTraceTask(Context context, EasyTraceIds traceIds) {
        super(context, traceIds);
    }

    /** The fee dialog's real-time exposure, of the given pop type (where and for what it came up). */
    public EasyTraceTask(Context context, int popType) {
        this(context, EasyTraceIds.FEE_DIALOG_SHOW);
        setType(popType);
    }

    public EasyTraceTask(EasyTraceIds traceIds) {
        super(traceIds);
    }

    /** An event with the screen it was seen on (svar1) and the item's id (ivar1). */
    public EasyTraceTask(Context context, EasyTraceIds traceIds, Object displayInfo, int id) {
        super(context, traceIds);
        setSvar1(String.valueOf(displayInfo));
        setIvar1(String.valueOf(id));
    }

    /** An event on a named item (svar1) reported from a source path. */
    public EasyTraceTask(String name, String source, EasyTraceIds traceIds) {
        super(traceIds);
        setSvar1(name);
        setSource(source);
    }

    /** Reports that the named item was played from a page's module. */
    public static void traceModule(String name, String module) {
        StatisticsReporter.report(new EasyTraceTask(name, module, EasyTraceIds.MODULE_TYPE_STAT));
    }

    /** Reports that the named item was played from a page path. */
    public static void tracePath(String name, String path) {
        StatisticsReporter.report(new EasyTraceTask(name, path, EasyTraceIds.MODULE_TYPE_STAT));
    }
}
