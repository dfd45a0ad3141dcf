package com.zaltatro.common.msgcenter.entity;

/** A karaoke room message: the room, its sender (id, nickname, picture), the record and the text. */
public class RoomMsgInfo {
    public String alert;
    public String headImgUrl;
    public String nickname;
    public int recordId;
    public int roomId;
    public int userId;
    public String msg;
}
