package com.zaltatro.common.playback;

import com.zaltatro.framework.musicfees.ui.MusicFeesDelegate;
import com.zaltatro.framework.service.entity.KGMusicWrapper;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

/** Seeks the playing song to a climax point that the user tapped on the seek bar. */
public class FeeSeekHelper {

    /**
     * The song (paused by the page for the drag) goes to the position and plays on from there;
     * index is the tapped climax point. The fee delegate stays with the play service's own checks.
     */
    public static void handleClimaxSeek(KGMusicWrapper song, MusicFeesDelegate feesDelegate, int index, long position) {
        if (song == null || position < 0) {
            return;
        }
        PlaybackServiceUtil.seek((int) position);
        PlaybackServiceUtil.play();
    }
}
