package com.zaltatro.android.netmusic.search.exposure;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.zaltatro.android.netmusic.search.statistics.SearchStatistics;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.SearchTraceTask;

import java.util.HashSet;
import java.util.Set;

/**
 * Reports the result rows a list shows: a session starts with each new search; when its first
 * page is in and each time the list comes to rest, the rows on screen not reported yet in the
 * session are reported (how many, from where). After stop it reports no more until a new session.
 */
public class ExposureTracker {
    private final ListView listView;
    private String sourcePath;
    private final Set<Integer> reported = new HashSet<>();
    private boolean active;

    public ExposureTracker(ListView listView, String sourcePath) {
        this.listView = listView;
        this.sourcePath = sourcePath;
    }

    public void startSession(String sourcePath) {
        this.sourcePath = sourcePath;
        reported.clear();
        active = true;
    }

    public void onFirstPageLoaded() {
        listView.post(new Runnable() {
            @Override
            public void run() {
                reportShown();
            }
        });
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            reportShown();
        }
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public void stop() {
        active = false;
    }

    /** Whether a row on screen is seen; a list with something over its top leaves the rows under it out. */
    protected boolean isShown(View row) {
        return true;
    }

    private void reportShown() {
        if (!active || listView.getAdapter() == null) {
            return;
        }
        int rows = listView.getAdapter().getCount() - listView.getHeaderViewsCount() - listView.getFooterViewsCount();
        int shown = 0;
        for (int i = listView.getFirstVisiblePosition(); i <= listView.getLastVisiblePosition(); i++) {
            int row = i - listView.getHeaderViewsCount();
            if (row >= 0 && row < rows && isShown(listView.getChildAt(i - listView.getFirstVisiblePosition())) && reported.add(row)) {
                shown++;
            }
        }
        if (shown > 0) {
            SearchStatistics.send(new SearchTraceTask(listView.getContext(), EasyTraceIds.SEARCH_RESULT_SHOW)
                    .setSource(sourcePath).setSvar1(String.valueOf(shown)));
        }
    }
}
