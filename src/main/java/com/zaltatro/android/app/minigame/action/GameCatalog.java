package com.zaltatro.android.app.minigame.action;

/** The mini-game list's actions that a page's buttons ask for. */
public class GameCatalog {

    /** Loads the list's first page again (the error view's retry). */
    public static GameAction reload() {
        return GameActionFactory.loadGames(1, 0);
    }
}
