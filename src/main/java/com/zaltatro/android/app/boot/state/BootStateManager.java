package com.zaltatro.android.app.boot.state;

import com.zaltatro.android.app.boot.core.PlayingBarViewFactory;

/**
 * The state of the start as code outside the main screen asks for it.
 */
public class BootStateManager {

    private static final BootStateManager INSTANCE = new BootStateManager();

    public static BootStateManager getInstance() {
        return INSTANCE;
    }

    /** Whether the main screen has shown its first frame. */
    public boolean isUiVisible() {
        return PlayingBarViewFactory.getInstance().isBootFinished();
    }
}
