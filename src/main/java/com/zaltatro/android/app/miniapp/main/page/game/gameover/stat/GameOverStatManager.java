package com.zaltatro.android.app.miniapp.main.page.game.gameover.stat;

import com.zaltatro.android.app.miniapp.main.page.game.gameover.data.GameOverItem;
import com.zaltatro.android.app.miniapp.main.page.game.gameover.msg.InviteInfoEntity;
import com.zaltatro.android.app.miniapp.main.process.MiniAppProcessManager2;
import com.zaltatro.android.app.miniapp.route.GameRouteEntity;
import com.zaltatro.android.app.minigame.MiniGameLauncher;
import com.zaltatro.android.app.minigame.entity.AppItem;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.userCenter.RelationResult;
import com.zaltatro.common.userCenter.protocol.FollowProtocol;
import com.zaltatro.common.utils.KGLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The game-over page's rows (GameOverItem: the result, the chat lines, ...) and what the user does
 * there: following the partner, joining an invite's game, and leaving the page (how: exitType, 2
 * to play again). Its statistics are gathered only while a mini-game's host is open.
 */
public class GameOverStatManager {

    private final List<GameOverItem> items = new ArrayList<>();
    private int exitType;

    private static final GameOverStatManager INSTANCE = new GameOverStatManager();

    private volatile boolean active;

    public static GameOverStatManager getInstance() {
        return INSTANCE;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public List<GameOverItem> getItems() {
        return items;
    }

    public void setExitType(int exitType) {
        this.exitType = exitType;
    }

    /** Leaves the game-over page: its rows are dropped and the mini-game's host closes. */
    public void exit() {
        KGLog.d("kg_miniapp", "game over exit " + exitType);
        items.clear();
        MiniAppProcessManager2.getInstance().finish();
    }

    /** Follows the game partner (source 2: from a mini-game) off the main thread. */
    public void reportFollow(final int userId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                RelationResult result = new FollowProtocol().request(2, userId);
                KGLog.d("kg_miniapp", "follow " + userId + ": " + result.isSuccess());
            }
        }).start();
    }

    /** Accepts a partner's invite from the chat: opens the invite's game in the partner's match. */
    public void joinBattle(InviteInfoEntity inviteInfo) {
        AppItem item = inviteInfo.getAppItem();
        GameRouteEntity entity = new GameRouteEntity(item.gameId, item.players, false,
                InviteInfoEntity.INVITE_TYPE_ACCEPT, null);
        entity.setRandomString(inviteInfo.getRandomString());
        MiniGameLauncher.launch(KGCommonApplication.getContext(), item, entity);
    }
}
