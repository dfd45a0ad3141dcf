/*
 * One shared instance, built eagerly, keeps a flag so that ConfigManager's refresh runs at most
 * once while the class stays loaded.
 */
package com.zaltatro.common.startup;

import com.zaltatro.common.config.ConfigManager;

/** Refreshes the start-up config once a start. */
public class StartupConfigManager {

    private static final StartupConfigManager INSTANCE = new StartupConfigManager();

    private boolean refreshed;

    public static StartupConfigManager getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so two threads cannot both see the flag unset; the flag is set before the call,
     * so a refresh that throws is not tried again.
     */
    public synchronized void refresh() {
        if (refreshed) {
            return;
        }
        refreshed = true;
        ConfigManager.getInstance().refresh();
    }
}
