package com.zaltatro.android.app.playbar;

/**
 * Asks the playing bar to act: the action's code and its data, if any.
 */
public class PlaybarEvent {
    public final int action;
    public final Object data;

    public PlaybarEvent(int action, Object data) {
        this.action = action;
        this.data = data;
    }
}
