package com.zaltatro.android.mymusic.program;

import com.zaltatro.android.mymusic.program.manager.ProgramCacheManager;

/** Whether a user follows a programme (by its album id). */
public class ProgramFollowHelper {

    public static Boolean isFollowed(long userId, int albumId) {
        return ProgramCacheManager.contains(userId, albumId);
    }
}
