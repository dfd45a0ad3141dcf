package com.zaltatro.android.netmusic.discovery.helper;

/** The discovery page's data freshness: refresh marks it to reload, release forgets it. */
public class DiscoveryHelper {

    private static final DiscoveryHelper INSTANCE = new DiscoveryHelper();

    private long refreshedAt;

    public static DiscoveryHelper getInstance() {
        return INSTANCE;
    }

    public void refresh() {
        refreshedAt = System.currentTimeMillis();
    }

    public void release() {
        refreshedAt = 0;
    }
}
