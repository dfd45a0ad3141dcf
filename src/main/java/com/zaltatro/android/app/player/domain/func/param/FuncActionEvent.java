package com.zaltatro.android.app.player.domain.func.param;

/** A player function was asked for by one of the page's controls (6: the slide hint's). */
public class FuncActionEvent {
    public final int action;

    public FuncActionEvent(int action) {
        this.action = action;
    }
}
