package com.zaltatro.android.netmusic.watcher;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Watches which pages are open, by their class name; a page registers when it is made and leaves when it ends. */
public class PageWatcher {

    private static final Map<String, PageWatchListener> LISTENERS = new ConcurrentHashMap<>();

    public static void register(String name, PageWatchListener listener) {
        LISTENERS.put(name, listener);
    }

    public static void unregister(String name) {
        LISTENERS.remove(name);
    }
}
