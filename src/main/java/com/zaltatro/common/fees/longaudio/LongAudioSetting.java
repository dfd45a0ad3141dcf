/*
 * Singleton preference store for long audio settings, kept in its own preference directory.
 */
package com.zaltatro.common.fees.longaudio;

import com.zaltatro.common.preferences.PreferencesHelper;

public class LongAudioSetting extends PreferencesHelper {

    /**
     * Volatile, so the double-checked creation below publishes a fully built instance.
     */
    private static volatile LongAudioSetting instance;

    private LongAudioSetting(String childDir) {
        super(childDir);
    }

    public static synchronized LongAudioSetting getInstance() {
        if (instance == null) {
            synchronized (LongAudioSetting.class) {
                if(instance == null) {
                    // Created once on first use, with the preference directory
                    // "longaudio.cmm.setting".
                    instance = new LongAudioSetting("longaudio" + ".cmm.setting");
                }
            }
        }
        return instance;
    }

    public boolean isUserVip() {
        // Defaults to false when the key has never been written.
        return getBoolean("user_is_vip", false);
    }
}
