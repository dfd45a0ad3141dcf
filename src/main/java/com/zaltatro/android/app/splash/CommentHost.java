package com.zaltatro.android.app.splash;

import com.zaltatro.framework.service.util.PlaybackServiceUtil;

/**
 * Whether the splash may play its welcome sound: not while the player is already playing music,
 * which the sound would talk over.
 */
class CommentHost {

    static boolean isSoundDisabled() {
        return PlaybackServiceUtil.isPlaying();
    }
}
