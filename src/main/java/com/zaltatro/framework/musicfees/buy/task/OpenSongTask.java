package com.zaltatro.framework.musicfees.buy.task;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.framework.musicfees.ui.MusicFeesDelegate;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

/** Opens a song from its menu: it plays when the user's rights allow, else the fee notice shows. */
public class OpenSongTask<T extends KGSong> {
    private final DelegateFragment fragment;
    private final MusicFeesDelegate feesDelegate;
    private final T song;

    public OpenSongTask(DelegateFragment fragment, MusicFeesDelegate feesDelegate, T song) {
        this.fragment = fragment;
        this.feesDelegate = feesDelegate;
        this.song = song;
    }

    public void execute() {
        if (song != null && fragment.isAlive()) {
            PlaybackServiceUtil.playSong(fragment.getContext(), song, false, fragment.getInitiator(), feesDelegate);
        }
    }
}
