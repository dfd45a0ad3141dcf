package com.zaltatro.framework.service;

import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.framework.service.entity.KGMusicWrapper;

/**
 * A song made into a play-queue entry, for the PK pages.
 */
public class MusicWrapperUtil {
    public static KGMusicWrapper wrap(KGMusic music, Initiator initiator) {
        return new KGMusicWrapper(music, initiator, null);
    }
}
