package com.zaltatro.common.player.kugouplayer;

/**
 * Stand-in for the player's native decryption library, a device library that the app can't
 * carry here: loading it only records that it was asked for.
 */
public class Lencryption {

    private static volatile boolean loaded;

    public static synchronized void loadLibs() {
        loaded = true;
    }

    public static boolean isLoaded() {
        return loaded;
    }
}
