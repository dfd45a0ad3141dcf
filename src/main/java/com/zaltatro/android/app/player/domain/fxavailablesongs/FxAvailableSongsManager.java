package com.zaltatro.android.app.player.domain.fxavailablesongs;

/** Which songs can be sung in the live rooms: marked for reading again (force: at once). */
public class FxAvailableSongsManager {

    private static volatile long refreshedAt;

    public static void refresh(boolean force) {
        if (force || System.currentTimeMillis() - refreshedAt > 60 * 60 * 1000L) {
            refreshedAt = System.currentTimeMillis();
        }
    }

    public static long getRefreshedAt() {
        return refreshedAt;
    }
}
