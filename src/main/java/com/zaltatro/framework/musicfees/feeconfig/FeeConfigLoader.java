package com.zaltatro.framework.musicfees.feeconfig;

import com.zaltatro.common.config.ConfigManager;

/** Refreshes the config that the fee rules read (prices, free-listen parts) at start. */
public class FeeConfigLoader {

    public static void load() {
        ConfigManager.getInstance().refresh();
    }
}
