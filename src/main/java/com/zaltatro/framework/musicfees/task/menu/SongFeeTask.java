package com.zaltatro.framework.musicfees.task.menu;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.framework.musicfees.VipJumpUtils;
import com.zaltatro.framework.musicfees.fee.FeeInfoHelper;
import com.zaltatro.framework.musicfees.ui.MusicFeesDelegate;

/**
 * The "buy" item of a song's menu: a song that must be paid for opens the VIP and purchase page; a free
 * one needs nothing. T is the song type the menu was opened on.
 */
public class SongFeeTask<T extends KGSong> {
    private final DelegateFragment fragment;
    private final MusicFeesDelegate feesDelegate;
    private final T song;

    public SongFeeTask(DelegateFragment fragment, MusicFeesDelegate feesDelegate, T song) {
        this.fragment = fragment;
        this.feesDelegate = feesDelegate;
        this.song = song;
    }

    public void execute() {
        if (feesDelegate != null) {
            feesDelegate.refresh();
        }
        if (fragment != null && fragment.getContext() != null && FeeInfoHelper.isPaidSong(song)) {
            VipJumpUtils.create().start(fragment.getContext());
        }
    }
}
