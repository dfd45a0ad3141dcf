package com.zaltatro.android.mymusic;

import com.zaltatro.android.common.entity.KGSong;

import java.util.ArrayList;
import java.util.List;

/** Online songs the user chose to add (from a song's page), waiting to be added to a list. */
public class NetSongCollector {

    private static final List<KGSong> SONGS = new ArrayList<>();

    public static synchronized void add(KGSong song) {
        if (song != null) {
            SONGS.add(song);
        }
    }

    /** The songs collected so far; the collection is emptied. */
    public static synchronized List<KGSong> takeAll() {
        List<KGSong> songs = new ArrayList<>(SONGS);
        SONGS.clear();
        return songs;
    }
}
