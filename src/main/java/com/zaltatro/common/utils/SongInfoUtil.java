/*
 * buildSongInfo returns null for any singer, song or display flag.
 */
package com.zaltatro.common.utils;

public class SongInfoUtil {
    public static CharSequence buildSongInfo(android.content.Context context, String singerName, String songName, boolean showSinger) { return null;
    }
}
