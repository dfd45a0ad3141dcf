package com.zaltatro.fanxing.shortvideo.core;

/** The short-video module's environment, set up once before its parts are used. */
public class ShortVideoEnv {
    private static volatile boolean initialized;

    public static void init() {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
