package com.zaltatro.framework.service.ipc.access.playback;

import com.zaltatro.framework.service.ipc.core.ServiceLocator;
import com.zaltatro.framework.service.ipc.iservice.playback.manager.PlaybackManager;

/**
 * Asks the playback service to tell the pages its play state again.
 */
public class PlaybackIpcProxy {
    public static void notifyStateChanged() {
        Object service = ServiceLocator.get("@2:@manual:PlaybackManager");
        if (service instanceof PlaybackManager) {
            ((PlaybackManager) service).notifyPlayState();
        }
    }
}
