package com.zaltatro.framework.service;

/**
 * The key under which the play trace knows a play that the user started: the song's hash, the
 * list it was played from and the mark of where it came from (its source, trace id or name).
 */
public class PlayKeyBuilder {
    public static String build(String hash, String listId, Object source) {
        return (hash == null ? "" : hash) + "_" + (listId == null ? "" : listId) + "_" + source;
    }
}
