package com.zaltatro.common.climax;

import com.zaltatro.framework.musicfees.ui.MusicFeesDelegate;
import com.zaltatro.framework.service.entity.KGMusicWrapper;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

/** Plays the song in play from one of its climax points, when its fees let it play. */
public class ClimaxPointPlayer {

    /** index is the point picked on the seek bar; position its time (ms). */
    public static void playFromClimax(KGMusicWrapper song, MusicFeesDelegate delegate, int index, long position) {
        if (song == null || (delegate != null && !delegate.canPlay(song))) {
            return;
        }
        PlaybackServiceUtil.seek((int) position);
        PlaybackServiceUtil.play();
    }
}
