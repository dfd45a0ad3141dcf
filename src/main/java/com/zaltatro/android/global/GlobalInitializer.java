package com.zaltatro.android.global;

import com.zaltatro.android.app.player.PlayerInitializer;
import com.zaltatro.android.app.player.shortvideo.config.ShortVideoConfig;

/** The app-wide setup the main screen runs once its first page is up. */
public class GlobalInitializer {

    private static boolean done;

    public static synchronized void init() {
        if (done) {
            return;
        }
        done = true;
        PlayerInitializer.init();
        ShortVideoConfig.init();
    }
}
