package com.zaltatro.android.mymusic.playlist;

import com.zaltatro.android.common.entity.KGFileForUI;
import com.zaltatro.android.musiccloud.MusicCloudManager;

/** Readies a playlist's file before it is queued: its song carries its music cloud info, so a cloud song plays from there. */
class PlaylistPlayHelper {

    static void prepare(KGFileForUI song) {
        if (song != null && song.getKgMusic() != null) {
            MusicCloudManager.getInstance().fillCloudInfo(song.getKgMusic());
        }
    }
}
