/*
 * Puts the flag under "arg0" and sends it as event type 2 through the iservice GlobalEventManager,
 * which calls each listener registered for type 2 on the calling thread before setNetworkRestored
 * returns.
 */
package com.zaltatro.framework.service.ipc.core.globalevent;

import android.os.Bundle;

import com.zaltatro.framework.service.ipc.iservice.event.GlobalEventManager;

/**
 * Sender of the network-restored global event (type 2, the flag under "arg0").
 */
public class GlobalEventDispatcher {

    private static final GlobalEventDispatcher INSTANCE = new GlobalEventDispatcher();

    public static GlobalEventDispatcher getInstance() {
        return INSTANCE;
    }

    public void setNetworkRestored(boolean restored) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("arg0", restored);
        GlobalEventManager.getInstance().send(2, bundle);
    }
}
