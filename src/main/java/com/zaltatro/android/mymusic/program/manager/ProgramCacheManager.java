/*
 * Keeps one user's followed album ids in memory at a time. Every public call goes through load(),
 * which rereads the comma-separated setting only when the user id differs from the cached one, and
 * add() writes the whole set back.
 */
package com.zaltatro.android.mymusic.program.manager;

import com.zaltatro.common.environment.CommonEnv;
import com.zaltatro.framework.setting.preferences.AppSettings;

import java.util.HashSet;
import java.util.Set;

/**
 * The album ids of the programmes the signed-in user follows, kept in the settings under the user's
 * id and read into memory once (init) for the user of the moment.
 */
public class ProgramCacheManager {
    /**
     * -1 means nothing has been loaded yet, so the first load for a real user id reads the
     * setting.
     */
    private static long cachedUserId = -1;
    private static final Set<Integer> FOLLOWED = new HashSet<>();

    public static synchronized void init() {
        load(CommonEnv.getUserId());
    }

    static synchronized Set<Integer> load(long userId) {
        if (userId != cachedUserId) {
            FOLLOWED.clear();
            String saved = AppSettings.getInstance().getString(key(userId), "");
            // An empty setting splits into one empty string, which the check skips, giving an
            // empty set.
            for (String id : saved.split(",")) {
                if (!id.isEmpty()) {
                    FOLLOWED.add(Integer.valueOf(id));
                }
            }
            cachedUserId = userId;
        }
        return FOLLOWED;
    }

    static synchronized void add(long userId, int albumId) {
        Set<Integer> followed = load(userId);
        if (followed.add(albumId)) {
            StringBuilder saved = new StringBuilder();
            // Rewrites the whole set; e.g. {3,7} plus 9 saves all three ids, comma-joined, in the
            // set's iteration order.
            for (Integer id : followed) {
                saved.append(saved.length() == 0 ? "" : ",").append(id);
            }
            AppSettings.getInstance().putString(key(userId), saved.toString());
        }
    }

    public static synchronized boolean contains(long userId, int albumId) {
        return load(userId).contains(albumId);
    }

    private static String key(long userId) {
        return "program_follow_" + userId;
    }
}
