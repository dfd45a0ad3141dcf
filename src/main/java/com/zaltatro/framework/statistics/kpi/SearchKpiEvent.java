package com.zaltatro.framework.statistics.kpi;

import android.content.Context;

import com.zaltatro.common.statistics.trace.event.StatisticsTask;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/**
 * A search's KPI report, once per search on its first page: what was searched for (ivar1: "2" MVs,
 * "4" playlists).
 */
public class SearchKpiEvent extends StatisticsTask<SearchKpiEvent> {

    public SearchKpiEvent(Context context, String searchType) {
        super(context, EasyTraceIds.KPI_SEARCH);
        setIvar1(searchType);
    }
}
