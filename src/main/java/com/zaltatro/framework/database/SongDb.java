package com.zaltatro.framework.database;

import android.content.SharedPreferences;

import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.app.KGCommonApplication;

import java.util.List;

/** Keeps when and where each song was last shown to the user (its song key: the page path and time). */
public class SongDb {
    private static final String FILE = "song_exposure";

    /** The page path a song was shown on. */
    public static String buildSource(String path) {
        return path;
    }

    public static void saveExposure(List<KGSong> songs, String source) {
        SharedPreferences.Editor editor = KGCommonApplication.getContext().getSharedPreferences(FILE, 0).edit();
        long now = System.currentTimeMillis();
        for (KGSong song : songs) {
            if (song != null) {
                editor.putString(song.getSongKey(), source + "|" + now);
            }
        }
        editor.apply();
    }
}
