package com.zaltatro.framework.service.ipc.modules.queue.client;

import com.zaltatro.framework.service.ipc.core.ServiceLocator;
import com.zaltatro.framework.service.ipc.iservice.playback.manager.PlaybackManager;

/**
 * The local-music pages' way to the play queue of the support side.
 */
public class QueueServiceProxy {

    private static final QueueServiceProxy INSTANCE = new QueueServiceProxy();

    public static QueueServiceProxy getInstance() {
        return INSTANCE;
    }

    /** Takes a deleted file's songs out of the play queue. */
    public void removeByFileId(long fileId) {
        Object service = ServiceLocator.get("@2:@manual:PlaybackManager");
        if (service instanceof PlaybackManager) {
            ((PlaybackManager) service).removeByFileId(fileId);
        }
    }
}
