package com.zaltatro.common.account.cache;

import android.content.Context;

/**
 * The last session that signed in on this device: its user id and user name.
 */
public class SessionCache {

    private final Context context;

    public SessionCache(Context context) {
        this.context = context;
    }

    public void save(long userId, String userName) {
        context.getSharedPreferences("kg_session_cache", Context.MODE_PRIVATE).edit()
                .putLong("userid", userId).putString("username", userName).apply();
    }
}
