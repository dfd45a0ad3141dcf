package com.zaltatro.framework.statistics.easytrace.task;

import android.content.Context;

import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.trace.event.StatisticsTask;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/**
 * The pages' trace task: one event (EasyTraceIds) with the fields the page sets.
 */
public class EasyTraceTask2 extends StatisticsTask<EasyTraceTask2> {

    public EasyTraceTask2(Context context, EasyTraceIds traceIds) {
        super(context, traceIds);
    }

    public EasyTraceTask2(EasyTraceIds traceIds) {
        super(traceIds);
    }

    /** An event reported from a source (the page path or label it happened on). */
    public EasyTraceTask2(Context context, EasyTraceIds traceIds, String source) {
        super(context, traceIds);
        setSource(source);
    }

    /** The source as a number (a page's code). */
    public EasyTraceTask2 setSource(int source) {
        return setSource(String.valueOf(source));
    }

    public static EasyTraceTask2 create(Context context, EasyTraceIds traceIds, String source) {
        return new EasyTraceTask2(context, traceIds, source);
    }

    /** Reports that a download found too little free space. */
    public static void traceNoEnoughSpace() {
        StatisticsReporter.report(new EasyTraceTask2(EasyTraceIds.NO_ENOUGH_SPACE));
    }
}
