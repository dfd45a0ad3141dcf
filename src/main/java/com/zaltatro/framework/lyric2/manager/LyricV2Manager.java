package com.zaltatro.framework.lyric2.manager;

/** The new lyric engine's loaded lyric; released when the main screen ends. */
public class LyricV2Manager {

    private static String lyricKey;

    public static void setLyricKey(String key) {
        lyricKey = key;
    }

    public static void release() {
        lyricKey = null;
    }
}
