package com.zaltatro.android.mymusic.playlist;

import com.zaltatro.android.common.entity.KGMusicForUI;

/** Marks a song that a list page inserts to play next as coming from that insert. */
public class PlayNextMarker {
    static final String PLAY_NEXT_SOURCE = "下一首播放";

    public static void mark(KGMusicForUI song) {
        if (song != null) {
            song.setListSource(PLAY_NEXT_SOURCE);
        }
    }
}
