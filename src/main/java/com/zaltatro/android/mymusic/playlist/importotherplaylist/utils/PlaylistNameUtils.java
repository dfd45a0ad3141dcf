package com.zaltatro.android.mymusic.playlist.importotherplaylist.utils;

/** An imported list's name as a list of the user's holds it: on one line, without the spaces at its ends. */
public class PlaylistNameUtils {

    public static String format(String name) {
        if (name == null) {
            return "";
        }
        return name.replaceAll("[\\r\\n]+", " ").trim();
    }
}
