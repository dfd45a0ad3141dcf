package com.zaltatro.common.msgcenter.entity;

/**
 * A kind of messages and the conversation tags it covers.
 */
public enum MsgType {

    CHILD(MsgTagConfig.CHILD_TAGS);

    private final String[] tags;

    MsgType(String[] tags) {
        this.tags = tags;
    }

    public String[] getTags() {
        return tags.clone();
    }
}
