package com.zaltatro.framework.musicfees.feesmgr;

import java.util.HashMap;
import java.util.Map;

/** Fee answers for songs (by hash), kept for the run; load starts it empty. */
public class FeesCache {

    private static final FeesCache INSTANCE = new FeesCache();

    private final Map<String, Integer> feeTypes = new HashMap<>();

    public static FeesCache getInstance() {
        return INSTANCE;
    }

    public synchronized void load() {
        feeTypes.clear();
    }

    public synchronized void put(String hash, int feeType) {
        feeTypes.put(hash, feeType);
    }

    public synchronized Integer get(String hash) {
        return feeTypes.get(hash);
    }
}
