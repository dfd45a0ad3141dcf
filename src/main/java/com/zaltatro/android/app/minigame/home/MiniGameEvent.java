package com.zaltatro.android.app.minigame.home;

/**
 * Posted before the login page opens from a mini-game offer: the runnable is what to do once the
 * user has logged in.
 */
public class MiniGameEvent {

    public final Runnable runnable;

    public MiniGameEvent(Runnable runnable) {
        this.runnable = runnable;
    }
}
