package com.zaltatro.android.aiRead.event;

/** The AI-read player's state has changed (it plays, pauses or stops). */
public class AIOpusStateEvent {
    public final int state;

    public AIOpusStateEvent(int state) {
        this.state = state;
    }
}
