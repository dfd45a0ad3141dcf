/*
 * Forwards to the iservice.event GlobalEventManager with type 3 and a null bundle, so listeners
 * for type 3 get no arguments.
 */
package com.zaltatro.framework.service.ipc.core.globalevent;

/**
 * Sender of the config-updated global event (type 3).
 */
public class GlobalEventManager {

    private static final GlobalEventManager INSTANCE = new GlobalEventManager();

    public static GlobalEventManager getInstance() {
        return INSTANCE;
    }

    public void notifyConfigUpdated() {
        com.zaltatro.framework.service.ipc.iservice.event.GlobalEventManager.getInstance().send(3, null);
    }
}
