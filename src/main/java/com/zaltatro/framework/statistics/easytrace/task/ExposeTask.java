package com.zaltatro.framework.statistics.easytrace.task;

import android.content.Context;

import com.zaltatro.common.statistics.trace.event.StatisticsTask;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/**
 * A search result's exposure or click trace: the search's reference (how the keyword came), its position, the
 * search id, the exposure count (0 a new search, 7 a repeated one, -1 none), the tab's content kind, and the source
 * and module.
 */
public class ExposeTask extends StatisticsTask<ExposeTask> {

    public ExposeTask(Context context, EasyTraceIds traceIds, String ref, int position, int searchId, int exposeCount,
                      int contentType, String extra, String source, String module) {
        super(context, traceIds);
        setSvar1(ref);
        setIvar1(String.valueOf(position));
        setParam("search_id", String.valueOf(searchId));
        setParam("expose_count", String.valueOf(exposeCount));
        setParam("content_type", String.valueOf(contentType));
        setSvar4(extra);
        setParam("source", source);
        setParam("module", module);
    }
}
