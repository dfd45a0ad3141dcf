/*
 * Each flag is stored in the private "follow_state" preferences under the key userId_singerId, so
 * user 42 and singer 7 give "42_7". An unsaved pair reads false, and save writes asynchronously
 * through apply.
 */
package com.zaltatro.common.userCenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaltatro.common.app.KGCommonApplication;

/** Whether the logged-in user follows a singer, as last reported, kept per user. */
public class FollowStateCache {

    static SharedPreferences prefs() {
        return KGCommonApplication.getContext().getSharedPreferences("follow_state", Context.MODE_PRIVATE);
    }

    public static void save(long userId, int singerId, boolean follow) {
        prefs().edit().putBoolean(userId + "_" + singerId, follow).apply();
    }

    public static boolean isFollowed(long userId, int singerId) {
        return prefs().getBoolean(userId + "_" + singerId, false);
    }
}
