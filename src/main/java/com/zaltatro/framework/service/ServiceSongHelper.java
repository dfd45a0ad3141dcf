package com.zaltatro.framework.service;

/**
 * The play trace's key of a song the user started, as PlayKeyBuilder makes it.
 */
public class ServiceSongHelper {
    public static String buildTraceKey(String hash, String listId, Object source) {
        return PlayKeyBuilder.build(hash, listId, source);
    }

    public static String buildSongKey(String hash, String listId, Object source) {
        return PlayKeyBuilder.build(hash, listId, source);
    }
}
