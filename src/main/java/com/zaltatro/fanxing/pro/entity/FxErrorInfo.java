package com.zaltatro.fanxing.pro.entity;

/** What a live service's failed answer held: its body, when there was one. */
public class FxErrorInfo {
    private final String body;

    public FxErrorInfo(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }
}
