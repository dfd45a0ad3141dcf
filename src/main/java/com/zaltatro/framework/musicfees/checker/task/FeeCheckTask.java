package com.zaltatro.framework.musicfees.checker.task;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.framework.musicfees.ui.MusicFeesDelegate;
import com.zaltatro.framework.service.entity.KGMusicWrapper;

/**
 * Checks a song of a page's list against the user's rights, through the page's fees delegate:
 * a song the rights don't open is held back and the delegate shows the fee notice.
 */
public class FeeCheckTask<T> {

    private final DelegateFragment fragment;
    private final MusicFeesDelegate delegate;
    private final T song;

    public FeeCheckTask(DelegateFragment fragment, MusicFeesDelegate delegate, T song) {
        this.fragment = fragment;
        this.delegate = delegate;
        this.song = song;
    }

    /** Whether the song may play. */
    public boolean execute() {
        KGMusic music = song instanceof KGSong ? ((KGSong) song).toKGMusic()
                : song instanceof KGMusic ? (KGMusic) song : null;
        if (music == null || delegate == null) {
            return false;
        }
        KGMusicWrapper wrapper = new KGMusicWrapper(music, fragment.getSourcePath());
        return !delegate.filterPlayable(new KGMusicWrapper[] {wrapper}).isEmpty();
    }
}
