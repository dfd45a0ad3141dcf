package com.zaltatro.fanxing;

import android.content.Context;

import com.zaltatro.common.config.ConfigKey;
import com.zaltatro.common.config.ConfigManager;

/**
 * The live module's settings. Stand-in for the live plug-in's configuration, which is not part of this app: its switches
 * are read from the app's configuration (off when unset), and it is always ready.
 */
public class FxConfigManager {
    public static void runWhenReady(Context context, Runnable runnable) {
        runnable.run();
    }

    public static boolean getBoolean(String key) {
        return ConfigManager.getInstance().getBoolean(new ConfigKey(key), false);
    }
}
