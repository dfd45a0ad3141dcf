package com.zaltatro.common.playerinfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Hands the key of each change of the player's information to the listeners added here. */
public class PlayerInfoHub {
    private static final PlayerInfoHub INSTANCE = new PlayerInfoHub();

    private final List<PlayerInfoListener> listeners = new CopyOnWriteArrayList<>();

    public static PlayerInfoHub getInstance() {
        return INSTANCE;
    }

    public void addListener(PlayerInfoListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(PlayerInfoListener listener) {
        listeners.remove(listener);
    }

    public void notifyChanged(String key) {
        for (PlayerInfoListener listener : listeners) {
            listener.onChanged(key);
        }
    }
}
