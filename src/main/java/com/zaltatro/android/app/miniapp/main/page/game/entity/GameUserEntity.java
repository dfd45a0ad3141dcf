package com.zaltatro.android.app.miniapp.main.page.game.entity;

/** A player of a matched mini-game: the game server's id for the player, and the name and avatar shown. */
public class GameUserEntity {

    public String gameUserId;
    public String nickName;
    public String avatarUrl;
}
