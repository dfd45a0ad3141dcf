package com.zaltatro.framework.musicfees.feesmgr;

/**
 * The main screen's fee state: init starts the fee answers of this run afresh and the sync of
 * bought songs; refresh drops the answers kept so far (after a login or a purchase), so that every
 * song is asked about again. Nothing here lets a song pass unpaid.
 */
public class FeesManager {
    private static final FeesManager INSTANCE = new FeesManager();

    public static FeesManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        FeesCache.getInstance().load();
        FeesSyncManager.getInstance().start();
    }

    public void refresh() {
        FeesCache.getInstance().load();
    }
}
