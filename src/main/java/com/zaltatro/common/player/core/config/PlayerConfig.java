package com.zaltatro.common.player.core.config;

/** The player's features that a list's rows offer: MVs play in this app. */
public class PlayerConfig {

    public static boolean isMvEnabled() {
        return true;
    }
}
