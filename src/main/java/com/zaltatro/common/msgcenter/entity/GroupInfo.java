package com.zaltatro.common.msgcenter.entity;

/** A chat group: its id and name. */
public class GroupInfo {
    public long groupId;
    public String name;

    public GroupInfo(long groupId, String name) {
        this.groupId = groupId;
        this.name = name;
    }
}
