package com.zaltatro.framework.avatar.helper;

import java.util.List;

/** A song's singers' ids (by its hash, its album audio id, its name and its mix id). */
public class AuthorIdHelper {

    public static List<Integer> getAuthorIds(String hash, long audioId, String displayName, long mixId) {
        return AvatarIdQuery.querySingerIds(hash, audioId, displayName, mixId);
    }
}
