package com.zaltatro.framework.musicfees.helper;

/**
 * The fee switches that decide how protected (encrypted, bought) local files count. Such a file
 * does not count as a playable local copy: its song goes through the fee checks like an online
 * one.
 */
public class MusicFeeConfig {

    public static boolean canPlayProtected() {
        return false;
    }
}
