/*
 * Passes the songs and initiator straight to PlaybackServiceUtil.toWrappers and returns its array
 * unchanged, adding no step of its own.
 */
package com.zaltatro.framework.service;

import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.framework.service.entity.KGMusicWrapper;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

/**
 * Songs made into play-queue entries, for child mode.
 */
public class PlayListBuilder {
    public static KGMusicWrapper[] build(KGSong[] songs, Initiator initiator) {
        return PlaybackServiceUtil.toWrappers(songs, initiator);
    }
}
