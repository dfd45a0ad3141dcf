package com.zaltatro.android.common.entity;

import android.text.TextUtils;

/**
 * Reads a playlist's global collection id, "collection_TYPE_USERID_LISTID_VERSION" (such as
 * collection_3_509005494_32_0).
 */
public class GlobalCollectionIdUtil {
    private static final String PREFIX = "collection_";

    /** The part at index (0 type, 1 user id, 2 list id, 3 version), or null when the id has none. */
    static String part(String globalId, int index) {
        if (TextUtils.isEmpty(globalId) || !globalId.startsWith(PREFIX)) {
            return null;
        }
        String[] parts = globalId.substring(PREFIX.length()).split("_");
        return index < parts.length ? parts[index] : null;
    }

    static long number(String globalId, int index) {
        String part = part(globalId, index);
        try {
            return part == null ? 0 : Long.parseLong(part);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The id of the user who made the list, 0 for an id of another form. */
    public static long getUserId(String globalId) {
        return number(globalId, 1);
    }

    /** Comments belong to the list, not to a version of it: the id without its version part. */
    public static String toCommentId(String globalId) {
        if (part(globalId, 3) == null) {
            return globalId;
        }
        return globalId.substring(0, globalId.lastIndexOf('_'));
    }

    /** Two ids of one list, whatever its version, normalize to the same id. */
    public static String normalize(String globalId) {
        return globalId == null ? null : toCommentId(globalId.trim());
    }
}
