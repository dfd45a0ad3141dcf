package com.zaltatro.common.utils;

public class SongInfoUtil {
    public static CharSequence buildSongInfo(Object p0, String p1, String p2, boolean p3) { return null;
    }
}
