package com.zaltatro.framework.musicfees.feesmgr;

import android.text.TextUtils;

import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.SongWrapper;

import java.util.List;

/**
 * Puts the fee answers kept for the run (FeesCache, by hash) into a list's songs, so that a page
 * shows each song's pay type before it asks the fee service. A song with no kept answer is left as
 * it is: nothing here marks a song free or bought.
 */
public class FeesInfoBuilder {

    private List<SongWrapper> musics;

    public static FeesInfoBuilder create() {
        return new FeesInfoBuilder();
    }

    public FeesInfoBuilder setMusics(List<SongWrapper> musics) {
        this.musics = musics;
        return this;
    }

    /** With overwrite false, a song that already holds a pay type keeps it. */
    public void queryCacheFeesEntity(boolean overwrite) {
        if (musics == null) {
            return;
        }
        for (SongWrapper wrapper : musics) {
            KGMusic music = wrapper == null ? null : wrapper.getKGMusic();
            if (music == null || TextUtils.isEmpty(music.getHash())) {
                continue;
            }
            if (!overwrite && music.getPayType() != 0) {
                continue;
            }
            Integer kept = FeesCache.getInstance().get(music.getHash());
            if (kept != null) {
                music.setPayType(kept);
            }
        }
    }
}
