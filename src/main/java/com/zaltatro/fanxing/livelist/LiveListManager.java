package com.zaltatro.fanxing.livelist;

import java.util.HashSet;
import java.util.Set;

/** The live lists' shared state: the rooms whose anchors the user follows (the live module fills it; none is installed here). */
public class LiveListManager {

    private static final LiveListManager INSTANCE = new LiveListManager();

    private final Set<Integer> focusedRoomIds = new HashSet<>();

    public static LiveListManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isFocused(int roomId) {
        return focusedRoomIds.contains(roomId);
    }
}
