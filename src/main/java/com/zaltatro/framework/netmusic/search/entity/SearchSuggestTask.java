package com.zaltatro.framework.netmusic.search.entity;

import android.content.Context;

import com.zaltatro.common.statistics.trace.event.StatisticsTask;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/** A search trace of the keyword searched (the old trace's form). */
public class SearchSuggestTask extends StatisticsTask<SearchSuggestTask> {

    public SearchSuggestTask(Context context, EasyTraceIds traceIds, String keyword) {
        super(context, traceIds);
        setKeyword(keyword);
    }
}
