package com.zaltatro.framework.musicfees.feesmgr.cache;

import com.zaltatro.framework.musicfees.feesmgr.FeesCache;

/** Cleans the fee answers at start and on exit, so a change of rights is asked again. */
public class FeesCacheManager {

    private static final FeesCacheManager INSTANCE = new FeesCacheManager();

    public static FeesCacheManager getInstance() {
        return INSTANCE;
    }

    public void clean() {
        FeesCache.getInstance().load();
    }

    public void release() {
        FeesCache.getInstance().load();
    }
}
