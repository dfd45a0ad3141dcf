package com.zaltatro.framework.musicfees.ui;

import android.app.Activity;

import com.zaltatro.android.child.R;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.framework.musicfees.MusicFeeUtils;
import com.zaltatro.framework.service.entity.KGMusicWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * The host activity's fee gate. A queue that a page hands to the player passes it first: the songs
 * whose fee type the user's rights open go on; the others are held back and the user is told that
 * they need VIP or a purchase. The rights are the account's (no purchase is made here).
 */
public class MusicFeesDelegate {
    private final Activity activity;
    private int heldBack;

    public MusicFeesDelegate(Activity activity) {
        this.activity = activity;
    }

    /** Whether the user's rights open the song; a song without fee data is free. */
    public boolean canPlay(KGMusicWrapper song) {
        return song != null && (song.getKGMusic() == null || MusicFeeUtils.isPlayable(song.getKGMusic().getFeeType()));
    }

    /** The songs of the queue that may play, in order; a held-back song shows the fee notice. */
    public List<KGMusicWrapper> filterPlayable(KGMusicWrapper[] queue) {
        List<KGMusicWrapper> playable = new ArrayList<>();
        heldBack = 0;
        if (queue == null) {
            return playable;
        }
        for (KGMusicWrapper song : queue) {
            if (canPlay(song)) {
                playable.add(song);
            } else if (song != null) {
                heldBack++;
            }
        }
        if (heldBack > 0 && activity != null && !activity.isFinishing()) {
            ToastUtils.show(activity, activity.getString(R.string.music_fees_need_vip));
        }
        return playable;
    }

    /** How many songs the last check held back. */
    public int getHeldBackCount() {
        return heldBack;
    }

    /** Forgets the last check, as the account's rights may have changed. */
    public void refresh() {
        heldBack = 0;
    }
}
