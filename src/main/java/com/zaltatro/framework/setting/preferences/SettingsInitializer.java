package com.zaltatro.framework.setting.preferences;

import com.zaltatro.common.entity.AudioQuality;

/**
 * Writes the settings' defaults at a new install, once: the play qualities that an upgrade also
 * resets, and the install mark, so that later starts no longer take the new-install path.
 */
public class SettingsInitializer {
    private static final SettingsInitializer INSTANCE = new SettingsInitializer();

    public static SettingsInitializer getInstance() {
        return INSTANCE;
    }

    public void initDefaults() {
        AppSettings settings = AppSettings.getInstance();
        settings.setWifiQuality(AudioQuality.QUALITY_HIGH.getValue());
        settings.setMobileQuality(AudioQuality.QUALITY_LOW.getValue());
        settings.setNewInstall(false);
    }
}
