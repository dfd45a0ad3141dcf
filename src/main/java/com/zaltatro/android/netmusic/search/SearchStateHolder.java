package com.zaltatro.android.netmusic.search;

/** The search state that pages leave behind: reset drops the pending add and the entry of SearchSession. */
public class SearchStateHolder {
    private static final SearchStateHolder INSTANCE = new SearchStateHolder();

    public static SearchStateHolder getInstance() {
        return INSTANCE;
    }

    public void reset() {
        SearchSession.getInstance().clearPending();
        SearchSession.getInstance().clearEntry();
    }
}
