/*
 * Keeps per-user whitelists of file names, playlist ids and mv ids as comma-joined strings in the
 * "musicFilterPrefs" store, keyed by the current user id. Each add reads the current string for
 * that user and writes it back with the new entry appended, and each get returns the raw string,
 * or "" when nothing is stored.
 */
package com.zaltatro.framework.setting.store;

import com.zaltatro.common.environment.UserEnvironment;

/**
 * 音乐过滤白名单配置
 */
public class MusicFilterPrefs extends com.zaltatro.common.preferences.BasePreferences {
    private static volatile MusicFilterPrefs instance;

    private MusicFilterPrefs(String storeName) {
        super(storeName);
    }

    public static synchronized MusicFilterPrefs getInstance() {
        if (instance == null) {
            instance = new MusicFilterPrefs("musicFilterPrefs");
        }
        return instance;
    }

    public void addToWhiteList(String filename) {
        String key = "WhiteList_" + UserEnvironment.getUserId();
        String current = getWhiteList();
        // The separator goes before the entry: the first add gives ",a", the next gives ",a,b".
        putString(key, current + "," + filename);
    }

    public String getWhiteList() {
        return getString("WhiteList_" + UserEnvironment.getUserId(), "");
    }

    public void addPlaylistId(int playlistId) {
        String key = "WhiteList_playlist" + UserEnvironment.getUserId();
        String current = getPlaylistWhiteList();
        // Here the separator follows the entry: "5," and then "5,7,".
        putString(key, current + playlistId + ",");
    }

    public void addPlaylistEntry(String printId) {
        // Shares the playlist key with addPlaylistId, so print ids and playlist ids end up in one
        // list.
        String key = "WhiteList_playlist" + UserEnvironment.getUserId();
        String current = getPlaylistWhiteList();
        putString(key, current + printId + ",");
    }

    public String getPlaylistWhiteList() {
        return getString("WhiteList_playlist" + UserEnvironment.getUserId(), "");
    }

    public void addMvId(int mvId) {
        String key = "WhiteList_mv_" + UserEnvironment.getUserId();
        String current = getMvWhiteList();
        // Same trailing-comma format as the playlist list, stored under its own per-user key.
        putString(key, current + mvId + ",");
    }

    public String getMvWhiteList() {
        return getString("WhiteList_mv_" + UserEnvironment.getUserId(), "");
    }

}
