package com.zaltatro.framework.service.ipc.core.process.support;

import com.zaltatro.common.config.ConfigChangeCallback;

/**
 * What the support side holds for the fore side: the callback through which the fore side hears
 * of configuration changes made on the support side (registered through the playback service).
 */
public class SupportProcessBridge {

    private static final SupportProcessBridge INSTANCE = new SupportProcessBridge();

    private volatile ConfigChangeCallback configOnTimeChangeCallback;

    public static SupportProcessBridge getInstance() {
        return INSTANCE;
    }

    public ConfigChangeCallback getConfigOnTimeChangeCallback() {
        return configOnTimeChangeCallback;
    }

    public void setConfigOnTimeChangeCallback(ConfigChangeCallback callback) {
        configOnTimeChangeCallback = callback;
    }
}
