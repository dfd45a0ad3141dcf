package com.zaltatro.android.app.minigame.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One mini-game on the home and rank pages: its id, card (label, icon), heat, how many players a
 * match takes (0 for solo), the route that opens it, and whether the user has played it. Invites
 * carry it between processes as a Parcelable.
 */
public class AppItem implements Parcelable {
    public int gameId;
    public String label;
    public String iconUrl;
    public int hotNum;
    public int players;
    public String route;
    /** Set when the rank page has an activity for this game to hint at. */
    public boolean rankActivityHintShow;
    private boolean played;

    public AppItem() {
    }

    protected AppItem(Parcel in) {
        gameId = in.readInt();
        label = in.readString();
        iconUrl = in.readString();
        hotNum = in.readInt();
        players = in.readInt();
        route = in.readString();
        rankActivityHintShow = in.readByte() != 0;
        played = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(gameId);
        dest.writeString(label);
        dest.writeString(iconUrl);
        dest.writeInt(hotNum);
        dest.writeInt(players);
        dest.writeString(route);
        dest.writeByte((byte) (rankActivityHintShow ? 1 : 0));
        dest.writeByte((byte) (played ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AppItem> CREATOR = new Creator<AppItem>() {
        @Override
        public AppItem createFromParcel(Parcel in) {
            return new AppItem(in);
        }

        @Override
        public AppItem[] newArray(int size) {
            return new AppItem[size];
        }
    };

    public boolean isPlayed() {
        return played;
    }
}
