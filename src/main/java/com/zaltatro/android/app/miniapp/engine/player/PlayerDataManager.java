package com.zaltatro.android.app.miniapp.engine.player;

import android.os.Bundle;

/**
 * The player data that a mini-app keeps while it runs: the last play status the host reported
 * (MusicApi); reset when another mini-app opens.
 */
public class PlayerDataManager {

    private static Bundle lastStatus;

    public static Bundle getLastStatus() {
        return lastStatus;
    }

    public static void setLastStatus(Bundle status) {
        lastStatus = status;
    }

    public static void resetPlayerData() {
        lastStatus = null;
    }
}
