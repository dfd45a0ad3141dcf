package com.zaltatro.common.datacollect.initiator;

import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.framework.service.entity.KGMusicWrapper;

/**
 * The initiator of an action on the song playing: the page that started its playback, with the
 * page the action is taken on added to the path (a fresh one when the song has none).
 */
public class InitiatorFactory {

    public static Initiator create(KGMusicWrapper wrapper, String page) {
        Initiator from = wrapper == null ? null : wrapper.getInitiator();
        Initiator initiator = Initiator.create(from == null ? 0L : from.getPageId());
        if (from != null) {
            initiator.setPath(from.getPath());
        }
        return initiator.appendPath(page);
    }
}
