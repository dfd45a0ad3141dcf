package com.zaltatro.framework.netmusic.loader;

import android.view.View;

import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.base.AbsFrameworkFragment;

/**
 * Loads the songs a page's focus item (a banner) points to, for the page to play: a radio
 * channel's songs, handed on with the channel's ids.
 */
public class SongDataLoader extends RadioSongLoader {

    /** Hears the loaded songs: a list's, a channel's, or a list's that resumes where it stopped. */
    public interface Callback extends RadioSongLoader.Callback {
        void onGetSongDataComplete(KGSong[] songs);

        void onGetSongDataWithProgress(KGSong[] songs, long position, int index);
    }

    public SongDataLoader(AbsFrameworkFragment fragment, Callback callback, String sourcePath) {
        super(fragment, callback);
        setSourcePath(sourcePath);
    }

    /** Loads the songs of channel {@code id} of type {@code type}; {@code source} names the entry. */
    public void load(View anchor, int id, int type, int source) {
        loadChannelSongs(anchor, type, id, source);
    }
}
