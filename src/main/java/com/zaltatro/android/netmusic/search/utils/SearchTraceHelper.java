package com.zaltatro.android.netmusic.search.utils;

import com.zaltatro.android.netmusic.search.SearchHost;
import com.zaltatro.android.netmusic.search.statistics.SearchStatistics;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.ClickTask;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceUtil;

/** The new trace of a tap on a search page's row: the row's kind, the keyword, what was tapped and the tab. */
public class SearchTraceHelper {

    public static void traceClick(SearchHost host, EasyTraceIds event, String kind, String keyword, String target,
                                  String name, String extra) {
        traceClickWithRefresh(host, event, kind, keyword, target, name, extra, true);
    }

    /** refresh: the tap starts the result's exposure count again. */
    public static void traceClickWithRefresh(SearchHost host, EasyTraceIds event, String kind, String keyword,
                                             String target, String name, String extra, boolean refresh) {
        SearchStatistics.send(new ClickTask(event).setKeyword(keyword).setSvar1(kind).setSvar2(target)
                .setAbsSvar3(name).setSvar4(extra)
                .setIvar1(EasyTraceUtil.getTabName(host == null ? -1 : host.getCurrentTabType()))
                .setParam("refresh", refresh ? "1" : "0"));
    }
}
