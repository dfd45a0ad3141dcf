package com.zaltatro.android.app.miniapp.main.page.game;

import com.zaltatro.android.app.miniapp.main.page.game.entity.GameUserEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The mini-game open now (MiniAppManager.getGame) and its match session: the room's host id and
 * the players. Matching players is the mini-games' server's work, which is not rebuilt here, so a
 * session holds no players and the game-over chat has no one to write to.
 */
public class MiniGame {

    private final Session session = new Session();

    public Session getSession() {
        return session;
    }

    public static class Session {

        private final Users users = new Users();
        private String hostId = "";

        public Users getUsers() {
            return users;
        }

        public String getHostId() {
            return hostId;
        }
    }

    public static class Users {

        private GameUserEntity self;
        private final List<GameUserEntity> opponents = new ArrayList<>();

        public GameUserEntity getSelf() {
            return self;
        }

        public List<GameUserEntity> getOpponents() {
            return opponents;
        }
    }
}
