package com.zaltatro.android.app.player.domain.cast;

import com.zaltatro.framework.service.util.PlaybackServiceUtil;

/** Gets the player ready to hand its song to a cast device: playback pauses here. */
public class CastController {

    public static void prepare() {
        if (PlaybackServiceUtil.isPlaying()) {
            PlaybackServiceUtil.pause();
        }
    }
}
