/*
 * Keeps one entry per register call in two parallel lists; send matches the event type against
 * each entry's array, gathers the matching listeners under the lock, then calls them outside it on
 * the sender's thread.
 */
package com.zaltatro.framework.service.ipc.iservice.event;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the global events (1 network changed, 2 network restored with "arg0", 3 config updated)
 * to the listeners registered for their type.
 */
public class GlobalEventManager {

    private static final GlobalEventManager INSTANCE = new GlobalEventManager();

    /**
     * Index i holds the types of the listener at index i; register and unregister change both
     * lists together to keep them aligned.
     */
    private final List<int[]> types = new ArrayList<>();
    private final List<GlobalEventListener> listeners = new ArrayList<>();

    public static GlobalEventManager getInstance() {
        return INSTANCE;
    }

    public synchronized void register(int[] eventTypes, GlobalEventListener listener) {
        // Cloned so that later changes to the caller's array leave the subscription as it was.
        types.add(eventTypes.clone());
        listeners.add(listener);
    }

    public synchronized void unregister(GlobalEventListener listener) {
        int index = listeners.indexOf(listener);
        if (index >= 0) {
            // Only the first registration of a listener registered twice is removed.
            listeners.remove(index);
            types.remove(index);
        }
    }

    public void send(int eventType, Bundle bundle) {
        List<GlobalEventListener> targets = new ArrayList<>();
        synchronized (this) {
            for (int i = 0; i < listeners.size(); i++) {
                for (int type : types.get(i)) {
                    if (type == eventType) {
                        targets.add(listeners.get(i));
                        break;
                    }
                }
            }
        }
        for (GlobalEventListener listener : targets) {
            listener.onEvent(eventType, bundle);
        }
    }
}
