package com.zaltatro.common.player.core;

/** The shared player state that the main screen creates early (getInstance makes it). */
public class CommonPlayerManager {

    private static CommonPlayerManager instance;

    public static synchronized CommonPlayerManager getInstance() {
        if (instance == null) {
            instance = new CommonPlayerManager();
        }
        return instance;
    }
}
