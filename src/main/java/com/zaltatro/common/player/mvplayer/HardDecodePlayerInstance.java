package com.zaltatro.common.player.mvplayer;

/**
 * The MV player for devices whose codecs decode every H.264 profile: the system player decodes in
 * hardware there, so it plays as MediaPlayerInstance does, as a player of its own.
 */
public class HardDecodePlayerInstance extends MediaPlayerInstance {
    private static HardDecodePlayerInstance instance;

    public static synchronized HardDecodePlayerInstance getHardDecodeInstance() {
        if (instance == null) {
            instance = new HardDecodePlayerInstance();
        }
        return instance;
    }
}
