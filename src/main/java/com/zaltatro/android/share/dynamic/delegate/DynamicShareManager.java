package com.zaltatro.android.share.dynamic.delegate;

/** The share pages' dynamic settings, refreshed once a start. */
public class DynamicShareManager {

    private static final DynamicShareManager INSTANCE = new DynamicShareManager();

    private long refreshedAt;

    public static DynamicShareManager getInstance() {
        return INSTANCE;
    }

    public void refresh() {
        refreshedAt = System.currentTimeMillis();
    }
}
