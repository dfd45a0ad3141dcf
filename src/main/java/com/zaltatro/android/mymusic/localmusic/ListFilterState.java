package com.zaltatro.android.mymusic.localmusic;

/** Whether the list now shown is a filtered one (list mode 4 reads it when it offers its sort options). */
public class ListFilterState {

    private static final ListFilterState INSTANCE = new ListFilterState();
    private volatile boolean filtered;

    public static ListFilterState getInstance() {
        return INSTANCE;
    }

    public boolean isFiltered() {
        return filtered;
    }
}
