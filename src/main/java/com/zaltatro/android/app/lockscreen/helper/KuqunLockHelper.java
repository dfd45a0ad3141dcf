package com.zaltatro.android.app.lockscreen.helper;

/**
 * The lock screen's controls for a kuqun (group listening) room. Rooms come from the live module,
 * which this app doesn't install, so no helper is made: the lock screen then leaves a room's
 * songs alone (skip commands are dropped).
 */
public class KuqunLockHelper {

    private static volatile KuqunLockHelper instance;

    public static KuqunLockHelper getInstance() {
        return instance;
    }
}
