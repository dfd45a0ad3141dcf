package com.zaltatro.framework.cache;

import java.util.HashMap;
import java.util.Map;

/** Page states kept while the main screen lives (by key); released with it. */
public class StateCache {

    private static final StateCache INSTANCE = new StateCache();

    private final Map<String, Object> states = new HashMap<>();

    public static StateCache getInstance() {
        return INSTANCE;
    }

    public synchronized void put(String key, Object state) {
        states.put(key, state);
    }

    public synchronized Object get(String key) {
        return states.get(key);
    }

    public synchronized void release() {
        states.clear();
    }
}
