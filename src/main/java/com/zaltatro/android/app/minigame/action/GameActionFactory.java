package com.zaltatro.android.app.minigame.action;

import com.zaltatro.android.app.minigame.GameController;
import com.zaltatro.android.app.minigame.GameState;
import com.zaltatro.android.app.minigame.api.MiniGameListProtocol;
import com.zaltatro.common.utils.KGLog;

/**
 * The actions on the mini-game list: loading a page of the server's games (MiniGameListProtocol,
 * off the main thread), the state loading meanwhile, then loaded or failed.
 */
public class GameActionFactory {

    public static GameAction loadGames(final int page, final int category) {
        return new GameAction() {
            @Override
            public void run(final GameController controller) {
                controller.setState(new GameState(null, false, false));
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            controller.setState(new GameState(new MiniGameListProtocol().request(), true, true));
                        } catch (Exception e) {
                            KGLog.printException(e);
                            controller.setState(new GameState(null, true, false));
                        }
                    }
                }, "minigame-list-" + page + "-" + category).start();
            }
        };
    }
}
