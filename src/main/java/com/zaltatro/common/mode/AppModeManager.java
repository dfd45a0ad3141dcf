package com.zaltatro.common.mode;

import android.content.Context;

/**
 * The mode the app is in; a mode is entered while its screen runs and left again afterwards.
 */
public class AppModeManager {
    private static AppModeManager instance;
    private AppMode mode = AppMode.NORMAL;

    public static synchronized AppModeManager getInstance(Context context) {
        if (instance == null) {
            instance = new AppModeManager();
        }
        return instance;
    }

    public synchronized void enter(AppMode mode) {
        this.mode = mode;
    }

    public synchronized void exit() {
        mode = AppMode.NORMAL;
    }

    public synchronized AppMode getMode() {
        return mode;
    }
}
