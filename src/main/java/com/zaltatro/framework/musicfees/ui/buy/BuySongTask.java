/*
 * Converts a playlist row's KGMusic to a KGSong when it is built, then hands start to a
 * SongFeeAction made from that song.
 */
package com.zaltatro.framework.musicfees.ui.buy;

import android.support.v4.app.Fragment;

import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.framework.musicfees.ui.MusicFeesDelegate;
import com.zaltatro.framework.musicfees.ui.action.SongFeeAction;

/** A playlist row's buy item: the song's fee action (SongFeeAction). */
public class BuySongTask<T extends Fragment> {
    private final SongFeeAction<T> action;

    public BuySongTask(T fragment, MusicFeesDelegate delegate, KGMusic song) {
        // A null song is passed on as null, so SongFeeAction.start then returns at once.
        action = new SongFeeAction<>(fragment, delegate, song == null ? null : song.toKGSong());
    }

    public void start() {
        action.start();
    }
}
