package com.zaltatro.android.app.common.comment.utils;

import android.widget.AbsListView;

import com.zaltatro.common.utils.KGLog;

import java.util.HashMap;
import java.util.Map;

/**
 * How far the user read the comment lists: one scroll listener per page and comment module, which keeps the last
 * row the list has shown; each list at rest logs that depth.
 */
public class CommentScrollTracker {
    private final Map<String, DepthListener> listeners = new HashMap<>();

    public AbsListView.OnScrollListener getScrollListener(String pageName, String code) {
        String key = pageName + "/" + code;
        DepthListener listener = listeners.get(key);
        if (listener == null) {
            listener = new DepthListener(key);
            listeners.put(key, listener);
        }
        return listener;
    }

    /** The deepest row read of a page's list, -1 before it scrolled. */
    public int getDepth(String pageName, String code) {
        DepthListener listener = listeners.get(pageName + "/" + code);
        return listener == null ? -1 : listener.depth;
    }

    public void release() {
        listeners.clear();
    }

    private static class DepthListener implements AbsListView.OnScrollListener {
        private final String key;
        private int depth = -1;

        DepthListener(String key) {
            this.key = key;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollState == SCROLL_STATE_IDLE) {
                KGLog.d("CommentScrollTracker", key + " read to row " + depth);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            depth = Math.max(depth, firstVisibleItem + visibleItemCount - 1);
        }
    }
}
