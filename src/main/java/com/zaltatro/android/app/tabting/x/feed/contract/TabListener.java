package com.zaltatro.android.app.tabting.x.feed.contract;

import com.zaltatro.android.app.tabting.tab.BaseTab;

import java.util.List;

/** The listen feed's list as its presenter (TabPresenter) drives it. */
public interface TabListener {
    /** A request brought no rows (the server failed or said nothing). */
    void onLoadFailed();

    /** Rows to merge into the list where their order puts them. */
    void onAppendData(List<BaseTab> tabs);

    /** A request's rows: action is the request's (2 next page, 5 first load, 6-8 refreshes); pageCount its mode. */
    void onDataLoaded(List<BaseTab> tabs, int action, int pageCount);

    /** The new songs alone were asked for and none came. */
    void onRequestEmpty(int action);

    /** A module's rows changed (newsong, special, fx_show, video, comment); data: what changed, or null. */
    void onModuleRefresh(String moduleKey, Object data);
}
