package com.zaltatro.android.skin.manager;

/**
 * The states that hold the skin back, as flags (16: the start guide's video is playing); a state
 * is added while it lasts and removed after.
 */
public class SkinStateManager {

    private static final SkinStateManager INSTANCE = new SkinStateManager();

    private int flags;

    public static SkinStateManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addFlag(int flag) {
        flags |= flag;
    }

    public synchronized void removeFlag(int flag) {
        flags &= ~flag;
    }
}
