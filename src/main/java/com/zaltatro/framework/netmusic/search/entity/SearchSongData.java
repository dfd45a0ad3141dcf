package com.zaltatro.framework.netmusic.search.entity;

import com.zaltatro.android.common.entity.KGSong;

import java.util.ArrayList;

/** One row of the song search: the song, its other versions (shown or folded) and whether the row's skin is refreshed. */
public class SearchSongData {

    private KGSong song;
    private ArrayList<KGSong> versionSongs;
    private boolean openVersion;
    private boolean updateSkin;

    public SearchSongData(KGSong song, ArrayList<KGSong> versionSongs) {
        this.song = song;
        this.versionSongs = versionSongs;
    }

    public KGSong getSong() {
        return song;
    }

    public ArrayList<KGSong> getVersionSongs() {
        return versionSongs;
    }

    public boolean isOpenVersion() {
        return openVersion;
    }

    public boolean needUpdateSkin() {
        return updateSkin;
    }
}
