package com.zaltatro.android.audiobook.helper;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.config.ConfigKey;
import com.zaltatro.common.config.ConfigManager;

import java.io.File;

/** The audiobook part's start: its config, its cache folder, and the late work once the screen is up. */
public class AudioBookStartupHelper {

    private static boolean enabled;

    public static void initConfig() {
        enabled = ConfigManager.getInstance().getBoolean(new ConfigKey("audiobook.enabled"), true);
    }

    public static void initCache() {
        new File(KGCommonApplication.getContext().getCacheDir(), "audiobook").mkdirs();
    }

    public static void initLater() {
        if (enabled) {
            AudioBookAutoBuyHelper.check();
        }
    }
}
