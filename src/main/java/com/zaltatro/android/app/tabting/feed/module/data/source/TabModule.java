package com.zaltatro.android.app.tabting.feed.module.data.source;

import com.google.gson.Gson;
import com.zaltatro.android.app.tabting.tab.BaseTab;
import com.zaltatro.common.app.KGCommonApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * One module of the listen feed (new songs, playlists, live shows, videos, comments): its entries
 * as the pages brought them, the next page, and the tabs it shows, rebuilt on each operation.
 */
public abstract class TabModule<E> {
    private static final String CACHE = "tabting_modules";

    protected final List<E> entries = new ArrayList<>();
    private int page = 1;
    private List<BaseTab> tabItems = new ArrayList<>();

    public List<E> getEntries() {
        return entries;
    }

    public void replaceEntries(List<E> list) {
        entries.clear();
        entries.addAll(list);
    }

    public void insertEntries(int index, List<E> list) {
        entries.addAll(index, list);
    }

    public void appendEntries(List<E> list) {
        entries.addAll(list);
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /** The entries changed by the given operation: the module's tabs are built again from them. */
    public void applyOperation(int operation) {
        tabItems = new ArrayList<>(buildTabs());
        for (int i = 0; i < tabItems.size(); i++) {
            tabItems.get(i).setViewType(style() + 27 * i);
        }
    }

    /** The card style of the module's tabs (the feed adapter's view type below 27). */
    protected abstract int style();

    public List<BaseTab> getTabItems() {
        return tabItems;
    }

    public void reset() {
        entries.clear();
        page = 1;
        tabItems = new ArrayList<>();
    }

    public void release() {
        reset();
    }

    /** Keeps the module's entries (as JSON) for the next start. */
    protected void save(String key, List<?> list) {
        KGCommonApplication.getContext().getSharedPreferences(CACHE, 0).edit()
                .putString(key, new Gson().toJson(list)).apply();
    }

    protected abstract List<BaseTab> buildTabs();
}
