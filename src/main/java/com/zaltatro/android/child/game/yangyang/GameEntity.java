package com.zaltatro.android.child.game.yangyang;

import com.zaltatro.android.child.api.ChildGameListResponse;

/**
 * A game of the game list as GameRepository keeps it: a module game named by its package, or a
 * unit of the game SDK named by its thirdId (its unit id there).
 */
public class GameEntity extends YangYangGame {

    public String packageName;
    public int thirdId;
    /** The game list's entry for a module game (its company, version and agreements); null for an SDK unit. */
    public ChildGameListResponse.DataBean info;

    /** A module game: its package is its module id. */
    public GameEntity(String packageName, ChildGameListResponse.DataBean game) {
        this.packageName = packageName;
        this.moduleId = packageName;
        this.gameId = game.getGid();
        this.id = String.valueOf(game.getGid());
        this.gameName = game.getGame();
        this.price = game.getPrice();
        this.thirdId = game.getThirdId();
        this.info = game;
    }

    /** A unit of the game SDK. */
    public GameEntity(int gid, int localId, String name, int price) {
        this.gameId = gid;
        this.id = String.valueOf(gid);
        this.gameName = name;
        this.price = price;
        this.thirdId = localId;
        this.blhGameId = localId;
    }

    /** Ready to start: an SDK unit always, a module game once installed. */
    public boolean isReady() {
        return !isModuleGame() || installed;
    }
}
