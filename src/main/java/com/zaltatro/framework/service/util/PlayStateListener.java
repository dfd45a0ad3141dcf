package com.zaltatro.framework.service.util;

import com.zaltatro.framework.service.entity.KGMusicWrapper;

/**
 * Hears the playback service start, pause and stop songs, once registered with
 * PlayStateDispatcher; a listener overrides the changes it cares for.
 */
public abstract class PlayStateListener {

    protected void onPlay(KGMusicWrapper song) {
    }

    protected void onPause(KGMusicWrapper song) {
    }

    protected void onStop(KGMusicWrapper song) {
    }
}
