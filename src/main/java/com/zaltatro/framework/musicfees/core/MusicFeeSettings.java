package com.zaltatro.framework.musicfees.core;

import com.zaltatro.common.config.ConfigKey;
import com.zaltatro.common.config.ConfigManager;

/** The fee settings that the song checks read from the config. */
public class MusicFeeSettings {

    static final ConfigKey KEY_ENCRYPTED_PLAY = new ConfigKey("listen.musicfees.encrypted_play");

    /** Whether an encrypted (bought) local file counts as playable; off unless the config turns it on. */
    public static boolean isEncryptedPlayAllowed() {
        return ConfigManager.getInstance().getBoolean(KEY_ENCRYPTED_PLAY, false);
    }
}
