package com.zaltatro.android.mymusic.personalfm;

import com.zaltatro.android.common.entity.KGSong;

import java.util.ArrayList;
import java.util.List;

/**
 * The songs the personal FM has fetched ahead; cleared when the song that plays is no longer the FM's or the FM
 * changes its mode.
 */
public class PersonalFmCache {

    private static final PersonalFmCache INSTANCE = new PersonalFmCache();

    private final List<KGSong> songs = new ArrayList<>();

    public static PersonalFmCache getInstance() {
        return INSTANCE;
    }

    public synchronized void clear() {
        songs.clear();
    }
}
