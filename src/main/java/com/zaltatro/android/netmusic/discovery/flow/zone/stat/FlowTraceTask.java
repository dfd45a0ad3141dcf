package com.zaltatro.android.netmusic.discovery.flow.zone.stat;

import android.content.Context;

import com.zaltatro.common.statistics.trace.event.StatisticsTask;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/** A flow page's trace task: one event about one content (a playlist, a moment), named by its id. */
public class FlowTraceTask extends StatisticsTask<FlowTraceTask> {

    public FlowTraceTask(Context context, EasyTraceIds traceIds) {
        super(context, traceIds);
    }

    /** The content the event is about; it goes out as the event's second value, as the flow's clicks send it. */
    public FlowTraceTask setContentId(String contentId) {
        return setSvar2(contentId);
    }
}
