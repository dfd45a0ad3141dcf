package com.zaltatro.framework.avatar.helper;

import com.zaltatro.framework.avatar.util.AvatarIdHelper;

import java.util.ArrayList;
import java.util.List;

/** The ids under which a song's singer pictures are kept (see {@link AvatarIdHelper}). */
public class AvatarIdQuery {

    public static List<Integer> querySingerIds(String hash, long audioId, String displayName, long mixId) {
        List<Integer> ids = new ArrayList<>();
        ids.add(AvatarIdHelper.getAvatarId(hash, audioId, displayName, mixId));
        return ids;
    }
}
