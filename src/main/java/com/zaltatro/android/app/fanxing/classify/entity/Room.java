package com.zaltatro.android.app.fanxing.classify.entity;

import com.zaltatro.fanxing.pro.imp.classify.RoomInfo;

/** A room of the classify pages' lists: the listed room, its anchor's kugou id and the red packet it shows. */
public class Room extends RoomInfo {
    public long kugouId;
    public RedPacket showRedPacket;

    /** The red packet a room shows: its type (0 coins with luckyCoin 1, 1 coins, 2 albums, 3 VIP) and its amount. */
    public static class RedPacket {
        public int redType;
        public int luckyCoin;
        public long redCoin;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Room && ((Room) o).roomId == roomId;
    }

    @Override
    public int hashCode() {
        return roomId;
    }
}
