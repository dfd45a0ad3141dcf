package com.zaltatro.common.netmode;

import com.zaltatro.common.environment.EnvironmentHelper;

/** The user's net mode: offline ("OFFLINE_MODE") or online, kept where NetworkUtils reads it. */
public class NetModeManager {

    private static final NetModeManager INSTANCE = new NetModeManager();

    public static NetModeManager getInstance() {
        return INSTANCE;
    }

    public boolean isOfflineMode() {
        return !EnvironmentHelper.isOnlineMode();
    }

    public void putBoolean(String key, boolean value) {
        if ("OFFLINE_MODE".equals(key)) {
            EnvironmentHelper.setOnlineMode(!value);
        }
    }
}
