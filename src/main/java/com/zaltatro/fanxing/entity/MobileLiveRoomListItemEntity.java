package com.zaltatro.fanxing.entity;

/**
 * One live room of the list that the room pages slide through: the room, its anchor, whether
 * the user follows them, its cover, and whether the room runs a special business.
 */
public class MobileLiveRoomListItemEntity {

    private long roomId;
    private long kugouId;
    private boolean followed;
    private String nickName;
    private String imgPath;
    private boolean specialBusiness;

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setKugouId(long kugouId) {
        this.kugouId = kugouId;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setSpecialBusiness(boolean specialBusiness) {
        this.specialBusiness = specialBusiness;
    }
}
