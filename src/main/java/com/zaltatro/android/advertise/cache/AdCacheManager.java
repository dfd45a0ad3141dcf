package com.zaltatro.android.advertise.cache;

import android.content.Context;

/** Stand-in for the ad cache (an ad service, not part of this program): it keeps no ad. */
public class AdCacheManager {

    private static final AdCacheManager INSTANCE = new AdCacheManager();

    public static AdCacheManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }
}
