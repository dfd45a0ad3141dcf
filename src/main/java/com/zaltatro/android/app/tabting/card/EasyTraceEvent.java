package com.zaltatro.android.app.tabting.card;

import com.zaltatro.common.statistics.trace.event.StatisticsTask;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/** An operation on a listen-tab card as the statistics take it, with its module's extra values. */
public class EasyTraceEvent extends StatisticsTask<EasyTraceEvent> {

    public EasyTraceEvent(EasyTraceIds traceIds) {
        super(traceIds);
    }

    /** The song list's extra value. */
    public EasyTraceEvent setSongListExtra(String extra) {
        return put("songlist_extra", extra);
    }

    /** The playlist's extra value. */
    public EasyTraceEvent setPlaylistExtra(String extra) {
        return put("playlist_extra", extra);
    }
}
