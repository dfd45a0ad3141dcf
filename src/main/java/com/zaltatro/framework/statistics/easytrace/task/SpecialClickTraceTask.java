package com.zaltatro.framework.statistics.easytrace.task;

import android.content.Context;

import com.zaltatro.common.statistics.trace.event.StatisticsTask;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/**
 * A click on a special (playlist) entry, with the list's ids.
 */
public class SpecialClickTraceTask extends StatisticsTask<SpecialClickTraceTask> {

    public SpecialClickTraceTask(Context context, EasyTraceIds traceIds) {
        super(context, traceIds);
    }

    /** A list's event: the path it was reached by, its special id, its position (ivar1) and global collection id. */
    public SpecialClickTraceTask(Context context, EasyTraceIds traceIds, String source, String specialId, String position,
              String globalCollectionId) {
        super(context, traceIds);
        setSource(source);
        put("special_id", specialId);
        setIvar1(position);
        setGlobalCollectionId(globalCollectionId);
    }
}
