package com.zaltatro.android.app.miniapp.main.page.game.gameover.stat;

import com.zaltatro.android.app.miniapp.main.page.game.gameover.msg.InviteInfoEntity;
import com.zaltatro.android.app.miniapp.route.GameRouteEntity;
import com.zaltatro.android.app.minigame.MiniGameLauncher;
import com.zaltatro.android.app.minigame.entity.AppItem;
import com.zaltatro.common.app.KGCommonApplication;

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

    /** Accepts a partner's invite from the chat: opens the invite's game in the partner's match. */
    public void joinBattle(InviteInfoEntity inviteInfo) {
        AppItem item = inviteInfo.getAppItem();
        GameRouteEntity entity = new GameRouteEntity(item.gameId, item.players, false,
                InviteInfoEntity.INVITE_TYPE_ACCEPT, null);
        entity.setRandomString(inviteInfo.getRandomString());
        MiniGameLauncher.launch(KGCommonApplication.getContext(), item, entity);
    }
}
