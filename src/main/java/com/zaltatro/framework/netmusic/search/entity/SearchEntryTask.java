package com.zaltatro.framework.netmusic.search.entity;

import android.content.Context;

import com.zaltatro.common.statistics.trace.event.StatisticsTask;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/** The trace of a search's result page shown (the old trace's form): the keyword, where it shows, its session. */
public class SearchEntryTask extends StatisticsTask<SearchEntryTask> {

    public SearchEntryTask(Context context, EasyTraceIds traceIds, String keyword, String fo, SearchResult result) {
        super(context, traceIds);
        setKeyword(keyword);
        setFo(fo);
        if (result != null) {
            setParam("session_id", result.getSessionId());
        }
    }
}
