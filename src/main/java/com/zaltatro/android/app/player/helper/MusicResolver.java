package com.zaltatro.android.app.player.helper;

import android.text.TextUtils;

import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.framework.service.entity.KGMusicWrapper;

/** Finds the song behind a queue entry. */
public class MusicResolver {
    /**
     * The entry's song, or null when it has none; with needHash, also null when the song has no
     * hash, as downloads and shares of it cannot be made.
     */
    public static KGMusic resolveMusic(KGMusicWrapper wrapper, boolean needHash) {
        KGMusic music = wrapper == null ? null : wrapper.getKGMusic();
        if (music == null || (needHash && TextUtils.isEmpty(music.getHashValue()))) {
            return null;
        }
        return music;
    }
}
