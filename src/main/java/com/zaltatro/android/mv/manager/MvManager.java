package com.zaltatro.android.mv.manager;

import com.zaltatro.android.mv.player.MvPlayer;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

/**
 * Keeps MV playback in step with the music player: only one of them plays.
 */
public class MvManager {

    private static final MvManager INSTANCE = new MvManager();

    public static MvManager getInstance() {
        return INSTANCE;
    }

    /** Called when the music's play state changes: music playing stops an MV that plays. */
    public void refresh() {
        if (PlaybackServiceUtil.isPlaying() && MvPlayer.getInstance().isPlaying()) {
            MvPlayer.getInstance().release();
        }
    }
}
