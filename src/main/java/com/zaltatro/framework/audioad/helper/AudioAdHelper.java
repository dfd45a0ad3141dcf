package com.zaltatro.framework.audioad.helper;

import com.zaltatro.framework.service.util.PlaybackServiceUtil;

/** Whether an audio ad plays now (the player page hides its prompts meanwhile). */
public class AudioAdHelper {

    public static boolean isAdPlaying() {
        return PlaybackServiceUtil.isPlayingAudioAd();
    }
}
