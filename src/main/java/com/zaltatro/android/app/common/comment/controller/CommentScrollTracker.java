package com.zaltatro.android.app.common.comment.controller;

import android.widget.AbsListView;

import java.util.HashMap;
import java.util.Map;

/** The comment lists' read depth (the common tracker), and per comment module code whether the list was scrolled by hand. */
public class CommentScrollTracker extends com.zaltatro.android.app.common.comment.utils.CommentScrollTracker {
    private final Map<String, TypeListener> typeListeners = new HashMap<>();

    public AbsListView.OnScrollListener obtainListener(String pageName, String code) {
        return getScrollListener(pageName, code);
    }

    public TypeListener obtainTypeListener(String code) {
        TypeListener listener = typeListeners.get(code);
        if (listener == null) {
            listener = new TypeListener();
            typeListeners.put(code, listener);
        }
        return listener;
    }

    @Override
    public void release() {
        super.release();
        typeListeners.clear();
    }

    /** Counts the rows a module's list showed while the user scrolled it. */
    public static class TypeListener {
        private boolean touching;
        private int shownRows;

        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, boolean byUser) {
            if (byUser && touching) {
                shownRows = Math.max(shownRows, firstVisibleItem + visibleItemCount);
            }
        }

        public void onScrollStateChanged(AbsListView view, int scrollState) {
            touching = scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
        }

        public int getShownRows() {
            return shownRows;
        }
    }
}
