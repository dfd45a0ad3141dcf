package com.zaltatro.android.app.player.shortvideo.settings;

import java.util.HashMap;

/**
 * Where each short video of the song was left (ms, by video id): a page the user swipes back to
 * goes on from there. The player page clears it when the song's short videos start again.
 */
public class SvDataCache {

    private static final SvDataCache INSTANCE = new SvDataCache();

    private final HashMap<String, Integer> positions = new HashMap<>();

    public static SvDataCache getInstance() {
        return INSTANCE;
    }

    public synchronized void putPosition(String videoId, int positionMs) {
        if (videoId != null) {
            positions.put(videoId, positionMs);
        }
    }

    /** Where the video was left, 0 for one not played yet. */
    public synchronized int getPosition(String videoId) {
        Integer position = videoId == null ? null : positions.get(videoId);
        return position == null ? 0 : position;
    }

    public synchronized void clear() {
        positions.clear();
    }
}
