package com.zaltatro.framework.avatar.util;

import android.text.TextUtils;

/**
 * The id under which a song's singer pictures are kept: taken from the song's mix id, else its
 * audio id, else its hash, else its display name, so that the same song always finds the same
 * folder.
 */
public class AvatarIdHelper {

    public static int getAvatarId(String hash, long audioId, String displayName, long mixId) {
        if (mixId > 0) {
            return (int) (mixId ^ (mixId >>> 32));
        }
        if (audioId > 0) {
            return (int) (audioId ^ (audioId >>> 32));
        }
        if (!TextUtils.isEmpty(hash)) {
            return hash.toLowerCase().hashCode();
        }
        return displayName == null ? 0 : displayName.hashCode();
    }
}
