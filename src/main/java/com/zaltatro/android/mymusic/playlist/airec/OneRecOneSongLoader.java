package com.zaltatro.android.mymusic.playlist.airec;

import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.mymusic.playlist.airec.entity.AIRecEntity;

import java.util.ArrayList;

/**
 * The songs of the one-song recommendation page ("一推一好歌"), from the recommendation service in the mode
 * given. It blocks; a failed answer throws, so the page shows its error view.
 */
class OneRecOneSongLoader {

    static ArrayList<KGSong> loadSongs(int recMode) {
        AIRecEntity entity = AIRecDataSource.requestRecommend(System.currentTimeMillis(), recMode, null, "一推一好歌");
        if (entity.getStatus() != 1) {
            throw new IllegalStateException("recommendation failed: " + entity.getErrorCode());
        }
        ArrayList<KGSong> songs = new ArrayList<>();
        if (entity.getSongs() != null) {
            songs.addAll(entity.getSongs());
        }
        return songs;
    }
}
