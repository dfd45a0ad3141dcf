package com.zaltatro.android.app.minigame.action;

import com.zaltatro.android.app.minigame.GameController;

/** An action on the mini-game list, run by its controller. */
public interface GameAction {

    void run(GameController controller);
}
