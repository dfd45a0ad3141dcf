package com.zaltatro.common.player.core.support;

import com.zaltatro.common.player.kugouplayer.LibraryManager;

/** Whether this device can run the app's own player (its native library loads). */
public class PlayerSupport {

    public static boolean isSupported() {
        return LibraryManager.loadLibrary();
    }
}
