package com.zaltatro.framework.musicfees.ui.task;

import android.support.v4.app.Fragment;

import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.framework.musicfees.ui.MusicFeesDelegate;
import com.zaltatro.framework.musicfees.ui.action.SongFeeAction;

/** A song row's buy item under the bill lists' name: the song's fee action (SongFeeAction). */
public class MusicFeeTask<T extends Fragment> {
    private final SongFeeAction<T> action;

    public MusicFeeTask(T fragment, MusicFeesDelegate delegate, KGSong song) {
        action = new SongFeeAction<>(fragment, delegate, song);
    }

    public void execute() {
        action.start();
    }
}
