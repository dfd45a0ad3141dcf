package com.zaltatro.common.statistics.track.record;

import com.zaltatro.common.statistics.trace.event.StatisticsTask;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/** A track line (one of TrackEvents) with its named values, for TrackSender. */
public class TrackRecord extends StatisticsTask<TrackRecord> {

    public TrackRecord(EasyTraceIds traceIds) {
        super(traceIds);
    }
}
