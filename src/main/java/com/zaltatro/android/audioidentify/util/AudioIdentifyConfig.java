package com.zaltatro.android.audioidentify.util;

import com.zaltatro.common.config.ConfigKey;
import com.zaltatro.common.config.ConfigManager;

/** Whether song recognition is on (the app's config). */
public class AudioIdentifyConfig {

    public static boolean isEnabled() {
        return ConfigManager.getInstance().getBoolean(new ConfigKey("audio_identify.enabled"), true);
    }
}
