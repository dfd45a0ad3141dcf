/*
 * A shared settings object over the SettingsFile store. It writes the car-effect path and the
 * privacy choice and reads several display flags, each of which is false when unset.
 */
package com.zaltatro.common.settings;

public class CommonSettings extends com.zaltatro.common.preferences.SettingsFile {
    public static CommonSettings getInstance() {
        return INSTANCE;
    }

    public void setCarEffectFilePath(String carEffectFilePath) {
        putSetting("carEffectFilePath", carEffectFilePath);
    }

    public void setPrivacyAgreed(boolean privacyAgreed) {
        putSetting("privacyAgreed", privacyAgreed);
    }

    public boolean isDefaultClipEnabled() {
        return settingsPrefs().getBoolean("defaultClipEnabled", false);
    }

    /** A setting addressed by its number. */
    public int getInt(int key, int defaultValue) {
        // The number becomes the key text, so getInt(7, 1) reads the setting stored under "7" and
        // gives 1 if none is there.
        return settingsPrefs().getInt(String.valueOf(key), defaultValue);
    }

    public boolean isVideoRecommendEnabled() {
        return settingsPrefs().getBoolean("videoRecommendEnabled", false);
    }

    public boolean isTitleTranslucent() {
        return settingsPrefs().getBoolean("titleTranslucent", false);
    }

    private static final CommonSettings INSTANCE = new CommonSettings();
}
