package com.zaltatro.common.share.model;

/** A share that failed: its code and message. */
public class ShareError {
    public final int code;
    public final String message;

    public ShareError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
