package com.zaltatro.android.app.player.domain.cache;

import com.zaltatro.android.app.player.entity.SongInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The songs' infos the player page has fetched, by song id. */
public class SongInfoCache {
    private static final Map<Long, SongInfo> CACHE = new ConcurrentHashMap<>();

    public static SongInfo get(Long songId) {
        return songId == null ? null : CACHE.get(songId);
    }
}
