package com.zaltatro.android.app.minigame.home;

/**
 * Posted before the login page opens: the main activity keeps the runnable and runs it once the
 * user has logged in.
 */
public class GameLoginEvent {

    public final Runnable runnable;

    public GameLoginEvent(Runnable runnable) {
        this.runnable = runnable;
    }
}
