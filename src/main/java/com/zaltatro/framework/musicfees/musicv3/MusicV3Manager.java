package com.zaltatro.framework.musicfees.musicv3;

import com.zaltatro.framework.musicfees.feesmgr.FeesCache;

/** The fee rules' current version: init starts them from a clean cache, release drops it. */
public class MusicV3Manager {

    private static final MusicV3Manager INSTANCE = new MusicV3Manager();

    private boolean ready;

    public static MusicV3Manager getInstance() {
        return INSTANCE;
    }

    public void init() {
        FeesCache.getInstance().load();
        ready = true;
    }

    public void release() {
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }
}
