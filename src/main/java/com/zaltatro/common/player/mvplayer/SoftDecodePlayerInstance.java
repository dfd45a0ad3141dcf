package com.zaltatro.common.player.mvplayer;

/**
 * The MV player for devices with no H.264 codec of their own: the system player falls back to its
 * software decoder, so it plays as MediaPlayerInstance does, as a player of its own.
 */
public class SoftDecodePlayerInstance extends MediaPlayerInstance {
    private static SoftDecodePlayerInstance instance;

    public static synchronized SoftDecodePlayerInstance getSoftDecodeInstance() {
        if (instance == null) {
            instance = new SoftDecodePlayerInstance();
        }
        return instance;
    }
}
