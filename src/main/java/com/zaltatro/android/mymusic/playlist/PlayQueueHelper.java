package com.zaltatro.android.mymusic.playlist;

import android.text.TextUtils;

import com.zaltatro.android.common.entity.KGMusicForUI;

/** Gets a list's songs ready before they become the play queue. */
public class PlayQueueHelper {

    /** Each song without a name to show gets one (singer - song), so that the queue and player show it. */
    public static void prepareSongs(KGMusicForUI[] songs) {
        if (songs == null) {
            return;
        }
        for (KGMusicForUI song : songs) {
            if (song != null && TextUtils.isEmpty(song.getDisplayName())) {
                song.prepareDisplay();
            }
        }
    }
}
