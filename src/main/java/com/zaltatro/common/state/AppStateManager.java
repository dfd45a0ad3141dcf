package com.zaltatro.common.state;

import android.content.Context;

import com.zaltatro.common.mode.AppMode;
import com.zaltatro.common.mode.AppModeManager;

/** The app's state, kept by the same {@link AppModeManager} that the main screen enters and leaves. */
public class AppStateManager {
    private static AppStateManager instance;
    private final AppModeManager modes;

    private AppStateManager(Context context) {
        modes = AppModeManager.getInstance(context);
    }

    public static synchronized AppStateManager getInstance(Context context) {
        if (instance == null) {
            instance = new AppStateManager(context);
        }
        return instance;
    }

    public void setState(AppState state) {
        modes.enter(state == AppState.TRANSFER ? AppMode.TRANSFER : AppMode.NORMAL);
    }

    public void resetState() {
        modes.exit();
    }
}
