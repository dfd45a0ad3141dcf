package com.zaltatro.common.push;

/**
 * A kind of push message that a module subscribes to: the tag that its messages carry
 * (PushMessage.tag), by which the message pusher hands them on.
 */
public class PushMessage2 {

    private final String tagId;

    public PushMessage2(String tagId) {
        this.tagId = tagId;
    }

    public String getTagId() {
        return tagId;
    }
}
