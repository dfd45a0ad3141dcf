package com.zaltatro.android.mymusic;

import com.zaltatro.framework.service.util.PlaybackServiceUtil;

/** The playback mode that my music's lists and the player take into account. */
public class PlayModeUtil {

    /** A special play mode is on, so its queue is not to be replaced by an ordinary one. */
    public static boolean isSpecialMode() {
        return PlaybackServiceUtil.isSpecialPlayMode();
    }
}
