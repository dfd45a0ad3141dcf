package com.zaltatro.fanxing.shortvideo;

/** The short-video plug-in's state. Stand-in: the plug-in is not part of this app, so it is never installed. */
public class ShortVideoPluginManager {
    private static final ShortVideoPluginManager INSTANCE = new ShortVideoPluginManager();

    public static ShortVideoPluginManager getInstance() {
        return INSTANCE;
    }

    public boolean isInstalled() {
        return false;
    }
}
