package com.zaltatro.android.app.minigame;

import com.zaltatro.android.app.minigame.entity.AppItem;

import java.util.ArrayList;
import java.util.List;

/** The mini-game list as the rank page sees it: loading, loaded (the server's games) or failed. */
public class GameState {

    private final List<AppItem> games;
    private final boolean loadComplete;
    private final boolean success;

    public GameState(List<AppItem> games, boolean loadComplete, boolean success) {
        this.games = games == null ? new ArrayList<AppItem>() : games;
        this.loadComplete = loadComplete;
        this.success = success;
    }

    public List<AppItem> getGames() {
        return games;
    }

    public boolean isLoadComplete() {
        return loadComplete;
    }

    public boolean isSuccess() {
        return success;
    }
}
