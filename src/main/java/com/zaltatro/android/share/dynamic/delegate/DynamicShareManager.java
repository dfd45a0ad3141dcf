package com.zaltatro.android.share.dynamic.delegate;

/** The share pages' dynamic settings, refreshed once a start. */
public class DynamicShareManager {

    private static final DynamicShareManager INSTANCE = new DynamicShareManager();

    private long refreshedAt;

    public static DynamicShareManager getInstance() {
        return INSTANCE;
    }

    /** The dynamic share settings: none here (the dynamic page is not in this build), so sharing there stays off. */
    public com.zaltatro.android.share.dynamic.model.DynamicConfig getConfig() {
        return null;
    }

    public void refresh() {
        refreshedAt = System.currentTimeMillis();
    }
}
