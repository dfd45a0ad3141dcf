package com.zaltatro.common.share.model;

/** A share that went through: what was shared. */
public class ShareResult {
    public final String content;

    public ShareResult(String content) {
        this.content = content;
    }
}
