package com.zaltatro.framework.service;

/**
 * The play trace's key of a song the user started, as PlayKeyBuilder makes it.
 */
public class SongKeyHelper {
    public static String buildKey(String hash, String listId, Object source) {
        return PlayKeyBuilder.build(hash, listId, source);
    }
}
