package com.zaltatro.android.app.fanxing.live.stat;

import java.util.HashSet;
import java.util.Set;

/** Counts the live list's rooms shown since the list last loaded again (each room once). */
public class LiveStatManager {
    private static final LiveStatManager INSTANCE = new LiveStatManager();
    private final Set<Integer> shownRooms = new HashSet<>();

    public static LiveStatManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean markShown(int roomId) {
        return shownRooms.add(roomId);
    }

    public synchronized void reset() {
        shownRooms.clear();
    }
}
