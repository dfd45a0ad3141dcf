package com.zaltatro.android.app.player.shortvideo.playback;

import com.zaltatro.common.config.ConfigKey;
import com.zaltatro.common.config.ConfigManager;

/** The short-video player's settings from the app's config. */
public class PlaybackConfig {

    /** The fewest videos a row of a song's short videos may hold to be kept; 0 keeps every row. */
    static final ConfigKey MIN_SLICE_SIZE = new ConfigKey("listen.short_video_min_slice_size");

    private static final PlaybackConfig INSTANCE = new PlaybackConfig();

    public static PlaybackConfig getInstance() {
        return INSTANCE;
    }

    public int getMinSliceSize() {
        try {
            return Integer.parseInt(ConfigManager.getInstance().getString(MIN_SLICE_SIZE, "0").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
