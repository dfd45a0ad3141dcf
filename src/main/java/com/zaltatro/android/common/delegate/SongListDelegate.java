package com.zaltatro.android.common.delegate;

import com.zaltatro.android.common.entity.KGMusicForUI;
import com.zaltatro.android.common.entity.Playlist;

import java.util.List;

/** The song list part of a playlist page. */
public class SongListDelegate {

    /** A page that holds a playlist's songs, page by page as they load. */
    public interface SongListProvider {
        List<KGMusicForUI> getSongList();

        void onSongsPageLoaded(Playlist playlist, List<KGMusicForUI> songs, int totalCount);
    }
}
