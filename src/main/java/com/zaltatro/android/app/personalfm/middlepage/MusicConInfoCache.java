package com.zaltatro.android.app.personalfm.middlepage;

import com.zaltatro.framework.service.entity.MusicConInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * The played section of each personal FM song (by hash), and how far the user's skips have moved
 * its end: each skip lets 30 more seconds of the song play.
 */
public class MusicConInfoCache {
    static final long SKIP_OFFSET = 30000L;

    private final Map<String, MusicConInfo> infos = new HashMap<>();
    private final Map<String, Long> offsets = new HashMap<>();

    public synchronized MusicConInfo get(String hash) {
        return infos.get(hash);
    }

    public synchronized void put(String hash, MusicConInfo info) {
        infos.put(hash, info);
    }

    public synchronized long getOffset(String hash) {
        Long offset = offsets.get(hash);
        return offset == null ? 0L : offset;
    }

    public synchronized void addOffset(String hash) {
        offsets.put(hash, getOffset(hash) + SKIP_OFFSET);
    }

    public synchronized void resetOffset(String hash) {
        offsets.remove(hash);
    }

    public synchronized void clear() {
        infos.clear();
        offsets.clear();
    }
}
