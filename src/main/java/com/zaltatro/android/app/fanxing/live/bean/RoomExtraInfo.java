package com.zaltatro.android.app.fanxing.live.bean;

/** What a tapped room card hands on with its room: where it was listed, and the source type (16 listed, 17 recommended). */
public class RoomExtraInfo {

    public final String entrance;
    public final String position;
    private int sourceType;

    public RoomExtraInfo(String entrance, String position) {
        this.entrance = entrance;
        this.position = position;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public int getSourceType() {
        return sourceType;
    }
}
