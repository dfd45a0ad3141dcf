package com.zaltatro.fanxing.pro.imp.classify;

/** A live room in the live home's list: a listed room with its anchor, follow and guard state, rank and tag group. */
public class RoomItem extends RoomInfo {

    public long kugouId;
    public String title;
    public String userLogo;
    /** 1 when the user follows the anchor. */
    public int isFollow;
    /** The guard levels the user holds in the room (0: none). */
    public int guard;
    public int littleGuard;
    /** 1 when the room comes from the user's recently watched. */
    public int source;
    /** 1 when the room is listed from the hour rank. */
    public int hourRank;
    public String tagsName;
    /** The tag's colour group, 0 to 3. */
    public int tagsGroup;
    public String recommendReason;
    /** Whether the room comes from the recommendations rather than the list itself. */
    public boolean isRecommendData;
    /** Why a recommended room is shown (0: no reason shown). */
    public int displayReason;

    public String getLabel() {
        return label;
    }

    public String getTitle() {
        return title;
    }

    public boolean isHourRank() {
        return hourRank == 1;
    }

    public boolean isFollow() {
        return isFollow == 1;
    }

    /** A room whose anchor is not live. */
    public boolean isOffLine() {
        return status == 0;
    }
}
