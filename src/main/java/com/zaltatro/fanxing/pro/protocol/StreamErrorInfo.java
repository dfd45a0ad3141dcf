package com.zaltatro.fanxing.pro.protocol;

/** Why a live room's stream could not be had: an error code and its message. */
public class StreamErrorInfo {

    public final int code;
    public final String message;

    public StreamErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
