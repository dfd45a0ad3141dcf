package com.zaltatro.android.app.miniapp.main.page.game.gameover.request;

import java.util.ArrayList;
import java.util.List;

/** The game-over page's requests still running; released when the mini-game's host closes. */
public class GameOverRequestManager {

    private static final GameOverRequestManager INSTANCE = new GameOverRequestManager();

    private final List<rx.Subscription> running = new ArrayList<>();

    public static GameOverRequestManager getInstance() {
        return INSTANCE;
    }

    public synchronized void release() {
        for (rx.Subscription subscription : running) {
            subscription.unsubscribe();
        }
        running.clear();
    }
}
