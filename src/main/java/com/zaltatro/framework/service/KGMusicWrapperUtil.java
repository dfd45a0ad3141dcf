package com.zaltatro.framework.service;

import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.framework.service.entity.KGMusicWrapper;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

/**
 * Songs made into play-queue entries, for the child task pages.
 */
public class KGMusicWrapperUtil {
    public static KGMusicWrapper[] wrap(KGSong[] songs, Initiator initiator) {
        return PlaybackServiceUtil.toWrappers(songs, initiator);
    }
}
