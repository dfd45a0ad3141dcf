package com.zaltatro.common.module.loader;

import java.util.HashSet;
import java.util.Set;

/** The optional modules loaded this run; unload forgets them when the main screen ends. */
public class ModuleManager {

    private static final Set<String> LOADED = new HashSet<>();

    public static synchronized void load(String module) {
        LOADED.add(module);
    }

    public static synchronized boolean isLoaded(String module) {
        return LOADED.contains(module);
    }

    public static synchronized void unload() {
        LOADED.clear();
    }
}
