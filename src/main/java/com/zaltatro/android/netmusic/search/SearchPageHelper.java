package com.zaltatro.android.netmusic.search;

import com.zaltatro.android.netmusic.search.statistics.SearchStatistics;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

/** What a page opened from search reports of the user's actions. */
public class SearchPageHelper {
    private static final SearchPageHelper INSTANCE = new SearchPageHelper();

    public static SearchPageHelper getInstance() {
        return INSTANCE;
    }

    /** The user collected the page's songs. */
    public void onCollectClick() {
        SearchStatistics.send(new EasyTraceTask2(EasyTraceIds.FAV_PAGE).setSvar1("collect"));
    }
}
