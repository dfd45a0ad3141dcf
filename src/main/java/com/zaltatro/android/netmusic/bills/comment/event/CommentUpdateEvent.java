package com.zaltatro.android.netmusic.bills.comment.event;

/** A comment list's count changed: the list (by its hash and child id) and its new count. */
public class CommentUpdateEvent {
    private final String hash;
    private final String childrenId;
    private final int count;

    public CommentUpdateEvent(String hash, String childrenId, int count) {
        this.hash = hash;
        this.childrenId = childrenId;
        this.count = count;
    }

    public String getHash() {
        return hash;
    }

    public String getChildrenId() {
        return childrenId;
    }

    public int getCount() {
        return count;
    }
}
