package com.zaltatro.android.app.common.comment.entity;

/**
 * The extra data a comment request may carry for the comment service: the keys of what is commented
 * (a moment's) and its owner's user id.
 */
public class CmmExtData {
    public String key;
    public String summaryKey;
    public long ownerId;

    public CmmExtData() {
    }

    public CmmExtData(String key, String summaryKey, long ownerId) {
        this.key = key;
        this.summaryKey = summaryKey;
        this.ownerId = ownerId;
    }
}
