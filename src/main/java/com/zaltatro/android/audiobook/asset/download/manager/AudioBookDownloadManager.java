/*
 * Keeps program ids in a static set guarded by the class lock. add ignores duplicates and keeps
 * first-added order, and release empties the set and clears the flag that init sets.
 */
package com.zaltatro.android.audiobook.asset.download.manager;

import java.util.LinkedHashSet;
import java.util.Set;

/** The audiobook programmes queued for download this run. */
public class AudioBookDownloadManager {

    private static final Set<Long> QUEUE = new LinkedHashSet<>();
    private static boolean ready;

    public static synchronized void init() {
        ready = true;
    }

    public static synchronized void add(long programId) {
        QUEUE.add(programId);
    }

    public static synchronized void release() {
        QUEUE.clear();
        ready = false;
    }
}
