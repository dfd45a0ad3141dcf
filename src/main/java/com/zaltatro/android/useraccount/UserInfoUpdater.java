package com.zaltatro.android.useraccount;

/** Refreshes the signed-in user's info (VIP, music pack) for a page that reads it. */
public class UserInfoUpdater {
    public static final int TYPE_DEFAULT = 0;

    public static void update(boolean force, int type) {
        UserInfoRefresher.refresh(force);
    }
}
