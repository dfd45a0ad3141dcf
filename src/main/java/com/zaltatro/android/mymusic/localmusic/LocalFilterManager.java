package com.zaltatro.android.mymusic.localmusic;

/** Whether the local lists hide the songs that the filter leaves out (short clips and the like). */
public class LocalFilterManager {

    private static final LocalFilterManager INSTANCE = new LocalFilterManager();
    private volatile boolean filterEnabled;

    public static LocalFilterManager getInstance() {
        return INSTANCE;
    }

    public boolean isFilterEnabled() {
        return filterEnabled;
    }
}
