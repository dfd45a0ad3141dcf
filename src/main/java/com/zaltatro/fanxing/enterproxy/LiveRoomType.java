package com.zaltatro.fanxing.enterproxy;

/** The kind of live room an entry goes to: a PC room, a mobile room, or a PK between rooms. */
public enum LiveRoomType {
    PC(0),
    MOBILE(1),
    PK(2);

    private final int type;

    LiveRoomType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
