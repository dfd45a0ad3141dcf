package com.zaltatro.framework.avatar.util;

/** The key under which an album's cover download is kept. */
public class AvatarKeyHelper {

    public static String buildKey(long albumId) {
        return "album_" + albumId;
    }
}
