package com.zaltatro.android.mymusic.playlist;

import com.zaltatro.android.common.entity.KGMusicForUI;

/** Marks the songs that the downloads page's local recommendation plays as coming from that list. */
public class PlaylistMarker {
    static final String LOCAL_REC_SOURCE = "本地推荐";

    public static void markLocalRec(KGMusicForUI[] songs) {
        if (songs == null) {
            return;
        }
        for (KGMusicForUI song : songs) {
            if (song != null) {
                song.setListSource(LOCAL_REC_SOURCE);
            }
        }
    }
}
