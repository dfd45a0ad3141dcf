package com.zaltatro.framework.musicfees.check.task;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.framework.musicfees.checker.task.FeeCheckTask;
import com.zaltatro.framework.musicfees.ui.MusicFeesDelegate;

/** {@link FeeCheckTask} under the name the cloud list pages use. */
public class SongFeeCheckTask<T> extends FeeCheckTask<T> {
    public SongFeeCheckTask(DelegateFragment fragment, MusicFeesDelegate delegate, T song) {
        super(fragment, delegate, song);
    }
}
