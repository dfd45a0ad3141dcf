package com.zaltatro.framework.musicfees.feesmgr;

import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.SongWrapper;
import com.zaltatro.framework.musicfees.feesmgr.entity.FeesResult;

import java.util.List;

/** The fee answers of a list's songs, written on the songs so that the rows show them. */
public class MusicFeesManager {
    private static final MusicFeesManager INSTANCE = new MusicFeesManager();

    public static MusicFeesManager getInstance() {
        return INSTANCE;
    }

    public SongsQuery with(List<SongWrapper> songs) {
        return new SongsQuery(songs);
    }

    public static class SongsQuery {
        private final List<SongWrapper> songs;

        SongsQuery(List<SongWrapper> songs) {
            this.songs = songs;
        }

        /** Sets each song's pay type and privilege from its answer; online: not only the kept ones. */
        public void load(boolean online) {
            if (songs == null) {
                return;
            }
            for (SongWrapper song : songs) {
                final KGMusic music = song == null ? null : song.getMusic();
                if (music == null) {
                    continue;
                }
                FeesRequest request = new FeesRequest(music.getHashValue());
                if (!online) {
                    request.asLocal();
                }
                request.setCallback(new FeesRequest.Callback() {
                    @Override
                    public void onResult(FeesResult result) {
                        music.setPayType(result.getPayType());
                        music.setPrivilege(result.getPrivilege());
                    }
                }).execute();
            }
        }
    }
}
