package com.zaltatro.android.app.player.event;

/** A new state for the playing bar; some only apply while its page is in front. */
public class PlayingBarEvent {

    private final int state;
    private final boolean needPageResume;

    public PlayingBarEvent(int state, boolean needPageResume) {
        this.state = state;
        this.needPageResume = needPageResume;
    }

    public int getState() {
        return state;
    }

    public boolean needPageResume() {
        return needPageResume;
    }
}
