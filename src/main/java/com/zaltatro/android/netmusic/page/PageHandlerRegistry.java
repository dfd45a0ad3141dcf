package com.zaltatro.android.netmusic.page;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The pages that are open now, by their class name; a page registers when it opens and leaves when it closes. */
public class PageHandlerRegistry {

    private static final Map<String, PageHandler> HANDLERS = new ConcurrentHashMap<>();

    public static void register(String name, PageHandler handler) {
        HANDLERS.put(name, handler);
    }

    public static void unregister(String name) {
        HANDLERS.remove(name);
    }
}
