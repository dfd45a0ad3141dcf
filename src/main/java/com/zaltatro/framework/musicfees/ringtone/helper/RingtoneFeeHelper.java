package com.zaltatro.framework.musicfees.ringtone.helper;

import android.widget.Toast;

import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.framework.musicfees.ui.MusicFeesDelegate;

/**
 * Stand-in for the ringtone purchase (an operator's ringtone service, not part of this program):
 * it is not offered, and the user is told so.
 */
public class RingtoneFeeHelper<T> {

    private final AbsFrameworkFragment fragment;
    private final KGSong song;

    public RingtoneFeeHelper(AbsFrameworkFragment fragment, MusicFeesDelegate delegate, KGSong song) {
        this.fragment = fragment;
        this.song = song;
    }

    /** source: where the ringtone was asked for (2: the player page). */
    public void start(int source) {
        if (fragment != null && fragment.getActivity() != null && song != null) {
            Toast.makeText(fragment.getActivity(), "暂不支持设置铃声", Toast.LENGTH_SHORT).show();
        }
    }
}
