package com.zaltatro.android.mymusic.playlist.importotherplaylist.util;

import com.zaltatro.common.config.ConfigKey;
import com.zaltatro.common.config.ConfigManager;

/** Whether importing a playlist from elsewhere is offered: a switch of the app's server config, on by default. */
public class ImportPlaylistUtils {

    static final ConfigKey IMPORT_PLAYLIST_ENABLED = new ConfigKey("listen.import_playlist_enabled");

    public static boolean isEnabled() {
        return ConfigManager.getInstance().getBoolean(IMPORT_PLAYLIST_ENABLED, true);
    }
}
