package com.zaltatro.framework.musicfees.feestengtopbar.controller;

import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.framework.musicfees.fee.FeeInfoHelper;

/**
 * The fee bar over the list pages: it is due while the song last played from a list must be paid for.
 */
public class FeesTopBarController {
    private static final FeesTopBarController INSTANCE = new FeesTopBarController();
    private KGSong feeSong;
    private boolean fromPlayer;

    public static FeesTopBarController getInstance() {
        return INSTANCE;
    }

    /** A song starts playing, from the player page (fromPlayer) or a list. */
    public synchronized void onPlay(boolean fromPlayer, KGSong song) {
        this.fromPlayer = fromPlayer;
        this.feeSong = FeeInfoHelper.isPaidSong(song) ? song : null;
    }

    public synchronized boolean isBarDue() {
        return feeSong != null && !fromPlayer;
    }
}
