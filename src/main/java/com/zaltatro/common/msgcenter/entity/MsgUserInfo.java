package com.zaltatro.common.msgcenter.entity;

/** A user as the message centre knows them: id, name and picture. */
public class MsgUserInfo {
    public long userId;
    public String nickname;
    public String avatar;
}
