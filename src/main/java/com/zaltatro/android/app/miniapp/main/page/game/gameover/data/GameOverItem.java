package com.zaltatro.android.app.miniapp.main.page.game.gameover.data;

/**
 * One row of the game-over page: its type (1 score result, 2 chat text, 3 duration, 4 invite,
 * 5 status) and the data that row shows.
 */
public class GameOverItem {

    private final int type;
    private final Object data;

    public GameOverItem(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
