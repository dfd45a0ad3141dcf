package com.zaltatro.common.datacollect.helper;

import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.framework.service.entity.KGMusicWrapper;

/** Builds the initiator of an action on a playing song: the page that acts and the song's own source. */
public class InitiatorHelper {

    public static Initiator createInitiator(KGMusicWrapper song, String page) {
        Initiator initiator = Initiator.create(0L).setPath(page);
        if (song != null) {
            initiator.setSourcePath(String.valueOf(song.getTraceSource()));
        }
        return initiator;
    }
}
