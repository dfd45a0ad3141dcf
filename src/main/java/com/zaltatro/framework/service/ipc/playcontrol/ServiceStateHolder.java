package com.zaltatro.framework.service.ipc.playcontrol;

import com.zaltatro.framework.service.ipc.core.ServiceLocator;
import com.zaltatro.framework.service.ipc.iservice.playback.manager.PlaybackManager;

/**
 * Service states other players read: the MV quality chosen and whether the service keeps itself
 * alive in the background.
 */
public class ServiceStateHolder {

    private static PlaybackManager manager() {
        Object service = ServiceLocator.get("@2:@manual:PlaybackManager");
        return service instanceof PlaybackManager ? (PlaybackManager) service : null;
    }

    public static int getMVQualityLevel() {
        PlaybackManager manager = manager();
        return manager == null ? 0 : manager.getSetting("mv_quality", 0);
    }

    public static void setKeepAlive(boolean keepAlive) {
        PlaybackManager manager = manager();
        if (manager != null) {
            manager.setSetting("keep_alive", keepAlive);
        }
    }
}
