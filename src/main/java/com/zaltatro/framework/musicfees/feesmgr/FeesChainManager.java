package com.zaltatro.framework.musicfees.feesmgr;

import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.SongWrapper;

import java.util.ArrayList;
import java.util.List;

/** The fee check of a playlist's entries: FeeCheckManager's check over the entries' songs, by the name the playlist pages use. */
public class FeesChainManager {
    private static final FeesChainManager INSTANCE = new FeesChainManager();

    public static FeesChainManager getInstance() {
        return INSTANCE;
    }

    public Chain createChain(List<SongWrapper> songs) {
        List<KGMusic> musics = new ArrayList<>();
        if (songs != null) {
            for (SongWrapper song : songs) {
                if (song != null && song.getKGMusic() != null) {
                    musics.add(song.getKGMusic());
                }
            }
        }
        return new Chain(musics);
    }

    public static class Chain extends FeeCheckManager.Request {
        Chain(List<KGMusic> musics) {
            super(null, musics);
        }
    }
}
