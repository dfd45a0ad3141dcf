package com.zaltatro.android.app.miniapp.main.page.game.gameover.stat;

/** Whether the game-over page's statistics are gathered: only while a mini-game's host is open. */
public class GameOverStatManager {

    private static final GameOverStatManager INSTANCE = new GameOverStatManager();

    private volatile boolean active;

    public static GameOverStatManager getInstance() {
        return INSTANCE;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
