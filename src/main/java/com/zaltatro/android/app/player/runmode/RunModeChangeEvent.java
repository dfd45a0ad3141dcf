package com.zaltatro.android.app.player.runmode;

/**
 * A change of the running mode, posted on the app's EventBus: 0 voice off, 1 voice toggled,
 * 4 and 8 the mode's image shown and hidden; the player and the running pages post others.
 */
public class RunModeChangeEvent {
    private final int action;

    public RunModeChangeEvent(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }

    public int getType() {
        return action;
    }
}
