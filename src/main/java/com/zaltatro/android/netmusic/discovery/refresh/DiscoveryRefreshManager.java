package com.zaltatro.android.netmusic.discovery.refresh;

import com.zaltatro.android.netmusic.discovery.memory.DiscoveryCache;

/** Refreshes the discovery page: its cached sections are dropped so it loads them again. */
public class DiscoveryRefreshManager {

    private static final DiscoveryRefreshManager INSTANCE = new DiscoveryRefreshManager();

    public static DiscoveryRefreshManager getInstance() {
        return INSTANCE;
    }

    public void refresh() {
        DiscoveryCache.clear(null);
    }
}
