package com.zaltatro.svplayer;

import com.zaltatro.svplayer.log.PlayerLog;

/** Whether the player's debug aids (the decoders' frame counts) are on: with its debug log. */
public class DebugConfig {

    public static boolean isEnabled() {
        return PlayerLog.isDebug;
    }
}
