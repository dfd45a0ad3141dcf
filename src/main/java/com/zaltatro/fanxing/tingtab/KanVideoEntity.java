package com.zaltatro.fanxing.tingtab;

/**
 * One entry of the Kan tab's video list: a short video, or a live room when its type says so.
 * Live entries carry the room, its anchor and whether the user follows them.
 */
public class KanVideoEntity {

    /** The type of an entry that is a live room. */
    public static final int TYPE_LIVE = 1;

    public int type;
    public long roomId;
    public long kugouId;
    public String nickName;
    public String imgPath;
    public int status;
    public int isFollow;
    public int business;

    public boolean isLiveType() {
        return type == TYPE_LIVE;
    }

    /** 0 while the room is not broadcasting. */
    public int liveStatus() {
        return status;
    }

    public long getRoomId() {
        return roomId;
    }

    public long getKugouId() {
        return kugouId;
    }

    public boolean isFollowed() {
        return isFollow == 1;
    }

    public String getNickName() {
        return nickName;
    }

    public String liveImgPath() {
        return imgPath;
    }

    public int getBusiness() {
        return business;
    }
}
