package com.zaltatro.android.mymusic.playlist.addmusictoplaylist;

import android.os.Bundle;
import android.view.View;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.framework.database.KGPlayListDao;
import com.zaltatro.framework.service.entity.KGMusicWrapper;
import com.zaltatro.framework.service.util.PlayStateDispatcher;
import com.zaltatro.framework.service.util.PlayStateListener;

/**
 * The base of the pages that choose songs for a list (a playlist, a sing assignment). The list
 * is the one named by the "playlist_id" argument.
 */
public abstract class AddMusicToPlaylistBaseFragment extends DelegateFragment {

    /** The list the songs go to, its name, and the path of the page that opened this one (the page reads them from its arguments). */
    protected int playlistId;
    protected String playlistName;
    protected String sourceFrom;

    /** The name the statistics give this page's source: the list's name. */
    public String getSourceName() {
        return playlistName;
    }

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

    private final PlayStateListener playStateListener = new PlayStateListener() {
        @Override
        protected void onStop(KGMusicWrapper song) {
            onPlayStopped();
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PlayStateDispatcher.getInstance().addListener(playStateListener);
    }

    @Override
    public void onDestroyView() {
        PlayStateDispatcher.getInstance().removeListener(playStateListener);
        super.onDestroyView();
    }

    /** The player stopped: the page clears its playing marks. */
    public void onPlayStopped() {
    }

    /** The source the songs added from this page are marked with: the page's path. */
    public String getSourceTag() {
        return getSourcePath();
    }
}
