package com.zaltatro.framework.musicfees.listen;

/** Loads the listen privileges of a user: none is known until the fee server (a stand-in) gives them. */
public class ListenPrivilegeManager {

    private static final ListenPrivilegeManager INSTANCE = new ListenPrivilegeManager();
    private volatile long userId;

    public static ListenPrivilegeManager getInstance() {
        return INSTANCE;
    }

    public void load(long userId) {
        if (this.userId != userId) {
            ListenPrivilegeCache.clear();
        }
        this.userId = userId;
    }
}
