package com.zaltatro.common.network.config;

import com.zaltatro.common.config.ConfigManager;

/** Rereads the online configuration after something that changes it, such as a login. */
public class NetConfigUpdater {

    private static final NetConfigUpdater INSTANCE = new NetConfigUpdater();

    public static NetConfigUpdater getInstance() {
        return INSTANCE;
    }

    /** force and reason are the caller's note of why; the stored configuration is read again. */
    public void update(boolean force, int reason) {
        ConfigManager.getInstance().refresh();
    }
}
