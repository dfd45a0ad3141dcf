package com.zaltatro.fanxing;

import com.zaltatro.common.config.ConfigKey;

/** The live part's switches, read by name from the app's configuration. */
public class ConfigManager {

    public static int getInt(String key, int defaultValue) {
        return com.zaltatro.common.config.ConfigManager.getInstance().getInt(new ConfigKey(key), defaultValue);
    }
}
