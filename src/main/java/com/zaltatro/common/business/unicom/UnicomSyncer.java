package com.zaltatro.common.business.unicom;

/**
 * Brings the saved package up to date: the time it is synced at (this device's clock) and a
 * reload of the saved state; a sync on a fast network waits until a refresh is due.
 */
public class UnicomSyncer {

    private static final UnicomSyncer INSTANCE = new UnicomSyncer();

    public static UnicomSyncer getInstance() {
        return INSTANCE;
    }

    public long getServerTime() {
        return System.currentTimeMillis();
    }

    public void sync(UnicomUserInfo userInfo) {
        UnicomHelper.refreshProxy();
    }

    public void syncWithTime(long time, UnicomUserInfo userInfo) {
        userInfo.setLastRefreshTime(time);
        sync(userInfo);
    }
}
