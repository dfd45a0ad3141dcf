package com.zaltatro.framework.netmusic.search.entity;

/** The live anchors that a search finds. */
public class AnchorModel {

    /** An anchor: the name, the room and its host account, whether the room is live (1) and the picture. */
    public static class Anchor {
        private String nickName;
        private long roomId;
        private long kugouId;
        private int liveStatus;
        private String avatarUrl;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public long getRoomId() {
            return roomId;
        }

        public void setRoomId(long roomId) {
            this.roomId = roomId;
        }

        public long getKugouId() {
            return kugouId;
        }

        public int getLiveStatus() {
            return liveStatus;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }
    }
}
