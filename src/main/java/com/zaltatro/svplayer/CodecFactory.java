package com.zaltatro.svplayer;

import com.zaltatro.svplayer.log.PlayerLog;

/** The player's codec settings. */
public class CodecFactory {

    /** Whether the decoders and extractors log each frame's details. */
    public static boolean isDebugLogEnabled() {
        return PlayerLog.isDebug;
    }
}
