/*
 * Process-wide LRU cache of StreamInfo keyed by room id and capped at 200 entries. The
 * LinkedHashMap keeps access order, so each get moves an entry to the tail, and removeEldestEntry
 * drops the least recently accessed entry once a put brings the size to 201. Lookups also evict
 * expired entries when they read them.
 */
package com.zaltatro.fanxing.media.base.stream;

import com.zaltatro.fanxing.pro.getstream.StreamInfo;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 *<加了LRU缓存优化>
 */
public class StreamInfoCache {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    private static volatile StreamInfoCache instance;
    private Map<Integer, StreamInfo> streamInfoMap;
    /**
     * 限制Map对象最大数量 超出时移除最久未访问的条目
     */
    private static final int MAX_COUNT = 200;

    private StreamInfoCache() {
        this.streamInfoMap = new LinkedHashMap<Integer, StreamInfo>(MAX_COUNT, 0.75F, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<Integer, StreamInfo> eldest) {
                return size() > MAX_COUNT;
            }
        };
    }

    public static StreamInfoCache getInstance() {
        if (instance == null) {
            synchronized (StreamInfoCache.class) {
                if (instance == null) {
                    instance = new StreamInfoCache();
                }
            }
        }
        return instance;
    }

    /**
     * 获取 StreamInfo, 已过期的会被移除
     */
    public StreamInfo getStreamInfo(int roomId) {
        // Room id 0 or an empty map returns null without a lookup. A hit on an access-ordered map
        // also moves that entry to most-recent.
        if (roomId != 0 && streamInfoMap != null && streamInfoMap.size() != 0) {
            StreamInfo streamInfo = streamInfoMap.get(roomId);
            if (streamInfo == null) {
                return null;
            }
            if (!streamInfo.isExpire()) {
                return streamInfo;
            } else {
                streamInfoMap.remove(roomId);
            }
        }
        return null;
    }
}
