package com.zaltatro.common.msgcenter.entity;

/** The relation with a user changed (relationType 3: they followed back), posted for the chat pages. */
public class RelationEvent {
    public long uid;
    public int relationType;
}
