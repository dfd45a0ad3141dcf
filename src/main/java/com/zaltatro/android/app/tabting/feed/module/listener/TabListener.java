package com.zaltatro.android.app.tabting.feed.module.listener;

import com.zaltatro.android.app.tabting.tab.BaseTab;

import java.util.List;

/** Hears the listen feed's modules: their tabs loaded, ready, the feed's type changed, done, a module's event. */
public interface TabListener {
    void onDataLoaded(List<BaseTab> tabs, int operation, int strategy);

    void onListReady(List<BaseTab> tabs);

    void onTypeChanged(int type);

    void onDone();

    void onModuleEvent(String moduleKey, Object data);
}
