/*
 * Stores one boolean per game id, recording whether that game's announcement has been shown, in
 * the "gamePrefs" store through a synchronized, lazily created singleton.
 */
package com.zaltatro.framework.setting.store;

/**
 * 游戏相关配置存储
 */
public class GamePrefs extends com.zaltatro.common.preferences.BasePreferences {
    private static volatile GamePrefs instance;

    public static synchronized GamePrefs getInstance() {
        if (instance == null) {
            instance = new GamePrefs("gamePrefs");
        }
        return instance;
    }

    private GamePrefs(String storeName) {
        super(storeName);
    }

    public boolean isGameAnnounceShown(int gameId) {
        // The key embeds the id, e.g. id 7 gives "GAME_ANNOUNCE_SHOW_7"; ids never written read as
        // false.
        return getBoolean("GAME_ANNOUNCE_SHOW_" + gameId, false);
    }

    public void setGameAnnounceShown(int gameId, boolean isShow) {
        putBoolean("GAME_ANNOUNCE_SHOW_" + gameId, isShow);
    }
}
