package com.zaltatro.android.mymusic.playlist;

import com.zaltatro.android.common.entity.KGSong;

/** What a playlist page's adapter does for the page: play the songs of a list once they are read. */
public interface PlaylistActionListener {

    void onGetSongDataComplete(KGSong[] songs);

    /** The page's display mode (how the lists show) changed. */
    void setDisplayMode(int displayMode);

    /** Redraws the lists. */
    void refreshList();
}
