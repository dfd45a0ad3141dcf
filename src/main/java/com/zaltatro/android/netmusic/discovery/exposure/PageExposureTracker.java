package com.zaltatro.android.netmusic.discovery.exposure;

import android.widget.AbsListView;

import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

/**
 * Reports how far a page's list was read: each time the deepest row seen so far grows by a
 * screenful, the page (by name and tag) is reported with that depth.
 */
public class PageExposureTracker {
    static final EasyTraceIds PAGE_EXPOSE = new EasyTraceIds(30998, "", "曝光", "page expose");
    private final String pageName;
    private String tag;
    private int deepest = -1;
    private int reportedDepth = -1;

    public PageExposureTracker(String pageName) {
        this.pageName = pageName;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        deepest = Math.max(deepest, firstVisibleItem + visibleItemCount - 1);
        if (visibleItemCount > 0 && deepest - reportedDepth >= visibleItemCount) {
            report(totalItemCount);
        }
    }

    /** When the list comes to rest, a depth not yet reported is reported. */
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && deepest > reportedDepth) {
            report(view.getCount());
        }
    }

    private void report(int totalItemCount) {
        reportedDepth = deepest;
        StatisticsReporter.report(new EasyTraceTask2(PAGE_EXPOSE).setSvar1(pageName).setSvar2(tag)
                .setIvar1(String.valueOf(deepest + 1)).setIvarr2(String.valueOf(totalItemCount)));
    }
}
