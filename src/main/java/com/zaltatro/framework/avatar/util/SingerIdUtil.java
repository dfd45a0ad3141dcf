package com.zaltatro.framework.avatar.util;

import android.text.TextUtils;

import com.zaltatro.framework.database.author.AuthorIdStore;

import java.util.List;

/**
 * A song's singer ids as the author id table keeps them: found by its mix song id or its hash,
 * else by the hash of the user's own upload (uhash).
 */
public class SingerIdUtil {

    public static List<Integer> getSingerIds(String hash, long mixSongId, String uhash, long dataId) {
        List<Integer> ids = AuthorIdStore.getAuthorIds(null, hash, mixSongId);
        if ((ids == null || ids.isEmpty()) && !TextUtils.isEmpty(uhash)) {
            ids = AuthorIdStore.getAuthorIds(null, uhash, mixSongId);
        }
        return ids;
    }

    /** The first singer id, or 0 when none is known. */
    public static int getSingerId(String hash, long mixSongId, String uhash, long dataId) {
        List<Integer> ids = getSingerIds(hash, mixSongId, uhash, dataId);
        return ids == null || ids.isEmpty() ? 0 : ids.get(0);
    }
}
