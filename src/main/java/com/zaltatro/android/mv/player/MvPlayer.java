package com.zaltatro.android.mv.player;

import android.view.SurfaceHolder;

import com.zaltatro.android.common.entity.MV;
import com.zaltatro.common.player.mvplayer.MVPlaybackUtil;

/**
 * The app-wide MV player; it is released with the main screen. It plays through the app's MV
 * player (MVPlaybackUtil, on the system MediaPlayer), so the app's checks on MV playback see it.
 */
public class MvPlayer {

    private static MvPlayer instance;

    public static synchronized MvPlayer getInstance() {
        if (instance == null) {
            instance = new MvPlayer();
        }
        return instance;
    }

    private boolean playing;

    /** Plays the MV's file or stream url (its cache path) on the holder's surface; false when it can't open. */
    public boolean play(MV mv, SurfaceHolder holder) {
        MVPlaybackUtil.setSurfaceHolder(holder);
        playing = MVPlaybackUtil.openMV(mv, 0, true);
        return playing;
    }

    public boolean isPlaying() {
        return playing && MVPlaybackUtil.isMVPlaying();
    }

    public void release() {
        if (playing) {
            MVPlaybackUtil.stopMVPlayback();
        }
        playing = false;
        synchronized (MvPlayer.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
