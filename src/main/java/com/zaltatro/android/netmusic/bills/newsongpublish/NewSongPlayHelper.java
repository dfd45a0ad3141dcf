package com.zaltatro.android.netmusic.bills.newsongpublish;

import com.zaltatro.android.common.entity.KGSong;

import java.util.ArrayList;
import java.util.List;

/** The new song last played from the new songs list, and the songs above it there. */
public class NewSongPlayHelper {
    private static final NewSongPlayHelper INSTANCE = new NewSongPlayHelper();
    private KGSong song;
    private List<KGSong> before = new ArrayList<>();

    public static NewSongPlayHelper getInstance() {
        return INSTANCE;
    }

    public void setPlayContext(KGSong song, List<KGSong> before) {
        this.song = song;
        this.before = new ArrayList<>(before);
    }
}
