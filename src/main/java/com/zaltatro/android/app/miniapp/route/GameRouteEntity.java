package com.zaltatro.android.app.miniapp.route;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How a mini-game opens: the game, its number of players, whether the app's music pauses for it,
 * the invite mode (1 a match, 2 to 4 a virtual room) and the user who invites; handed to the
 * mini-app host with its route.
 */
public class GameRouteEntity implements Parcelable {

    private int gameId;
    private int players;
    private boolean muteVoice;
    private int inviteMode;
    private Parcelable user;
    /** Tells this game's room apart when friends are invited to it. */
    private String randomString;

    public GameRouteEntity() {
    }

    public GameRouteEntity(int gameId, int players, boolean muteVoice, int inviteMode, Parcelable user) {
        this.gameId = gameId;
        this.players = players;
        this.muteVoice = muteVoice;
        this.inviteMode = inviteMode;
        this.user = user;
    }

    protected GameRouteEntity(Parcel in) {
        gameId = in.readInt();
        players = in.readInt();
        muteVoice = in.readByte() != 0;
        inviteMode = in.readInt();
        user = in.readParcelable(GameRouteEntity.class.getClassLoader());
        randomString = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(gameId);
        dest.writeInt(players);
        dest.writeByte((byte) (muteVoice ? 1 : 0));
        dest.writeInt(inviteMode);
        dest.writeParcelable(user, flags);
        dest.writeString(randomString);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GameRouteEntity> CREATOR = new Creator<GameRouteEntity>() {
        @Override
        public GameRouteEntity createFromParcel(Parcel in) {
            return new GameRouteEntity(in);
        }

        @Override
        public GameRouteEntity[] newArray(int size) {
            return new GameRouteEntity[size];
        }
    };

    public int getPlayers() {
        return players;
    }

    public int getGameId() {
        return gameId;
    }

    public boolean isMuteVoice() {
        return muteVoice;
    }

    public void setRandomString(String randomString) {
        this.randomString = randomString;
    }

    public int getInviteMode() {
        return inviteMode;
    }

    /**
     * 1 when the game-over page may offer a new match: a game of several players that was matched
     * rather than played on an invite (an invite's partner plays again through "再来一局").
     */
    public int getRematchMode() {
        return inviteMode == 0 && players > 1 ? 1 : 0;
    }
}
