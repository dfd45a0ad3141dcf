package com.zaltatro.common.statistics.trace.entity;

import android.content.Context;

import com.zaltatro.common.statistics.trace.event.StatisticsTask;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/** A traced event with the common fields, and a sixth number field (ivar6). */
public class CommonTraceTask extends StatisticsTask<CommonTraceTask> {

    public CommonTraceTask(Context context, EasyTraceIds traceIds) {
        super(context, traceIds);
    }

    public CommonTraceTask setIvar6(String ivar6) {
        return put("ivar6", ivar6);
    }
}
