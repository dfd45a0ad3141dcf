package com.zaltatro.framework.musicfees.ui.action;

import android.support.v4.app.Fragment;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.framework.musicfees.VipJumpUtils;
import com.zaltatro.framework.musicfees.ui.MusicFeesDelegate;
import com.zaltatro.framework.service.entity.KGMusicWrapper;

/**
 * A song row's fee action (its buy item): a song that the user's rights already open says so;
 * another sends the user to the VIP page, where it is bought (nothing is bought here).
 */
public class SongFeeAction<T extends Fragment> {
    private final T fragment;
    private final MusicFeesDelegate delegate;
    private final KGSong song;

    public SongFeeAction(T fragment, MusicFeesDelegate delegate, KGSong song) {
        this.fragment = fragment;
        this.delegate = delegate;
        this.song = song;
    }

    public void start() {
        if (song == null || fragment == null || fragment.getActivity() == null) {
            return;
        }
        KGMusicWrapper wrapper = new KGMusicWrapper(song.toKGMusic(), (Initiator) null, song.getFilePath());
        if (delegate != null && delegate.canPlay(wrapper)) {
            ToastUtils.show(fragment.getActivity(), fragment.getString(R.string.song_fee_already_open));
            return;
        }
        VipJumpUtils.create().start(fragment.getActivity());
    }
}
