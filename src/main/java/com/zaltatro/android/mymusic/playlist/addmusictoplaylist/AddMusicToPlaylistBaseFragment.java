package com.zaltatro.android.mymusic.playlist.addmusictoplaylist;

import android.os.Bundle;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.framework.database.KGPlayListDao;

/**
 * The base of the pages that choose songs for a list (a playlist, a sing assignment). The list
 * is the one named by the "playlist_id" argument.
 */
public abstract class AddMusicToPlaylistBaseFragment extends DelegateFragment {

    /** The list that the page's songs play as: the "playlist_id" argument, -1 without one. */
    protected long playSource = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null && args.containsKey("playlist_id")) {
            playSource = args.getInt("playlist_id");
        }
    }

    /** The list the songs go to, or null when the page has none. */
    public Playlist getPlaylistInfo() {
        Bundle args = getArguments();
        int playlistId = args == null ? 0 : args.getInt("playlist_id", 0);
        return playlistId == 0 ? null : KGPlayListDao.getPlaylistById(playlistId);
    }
}
