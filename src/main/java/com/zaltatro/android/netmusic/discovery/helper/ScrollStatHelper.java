package com.zaltatro.android.netmusic.discovery.helper;

import android.widget.AbsListView;

import com.zaltatro.common.utils.KGLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows how far a page's list was scrolled: the last row seen, kept over the visit; when the
 * list comes to rest the range shown is logged with the page's source path. The watched indexes
 * are rows whose showing counts (a play button row, for example).
 */
public class ScrollStatHelper {
    private static final String TAG = "ScrollStatHelper";
    private final List<Integer> watchedIndexes;
    private String sourcePath;
    private Object pageInfo;
    private int firstVisible;
    private int lastVisible = -1;
    private int deepest = -1;

    public ScrollStatHelper(ArrayList<Integer> watchedIndexes) {
        this.watchedIndexes = watchedIndexes == null ? new ArrayList<Integer>() : watchedIndexes;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public void setPageInfo(Object pageInfo) {
        this.pageInfo = pageInfo;
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        firstVisible = firstVisibleItem;
        lastVisible = firstVisibleItem + visibleItemCount - 1;
        deepest = Math.max(deepest, lastVisible);
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            int watchedShown = 0;
            for (Integer index : watchedIndexes) {
                if (index != null && index >= firstVisible && index <= lastVisible) {
                    watchedShown++;
                }
            }
            KGLog.d(TAG, sourcePath + " rows " + firstVisible + ".." + lastVisible + ", deepest " + deepest
                    + ", watched shown " + watchedShown);
        }
    }

    /** The page closes: the visit's positions are forgotten. */
    public void release() {
        deepest = -1;
        lastVisible = -1;
        pageInfo = null;
    }
}
