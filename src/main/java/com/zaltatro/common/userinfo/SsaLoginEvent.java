package com.zaltatro.common.userinfo;

/** A single-sign-on login's result for the page that asked ({@code pageSource}). */
public class SsaLoginEvent {

    public final boolean success;
    public final String token;
    public final String pageSource;

    public SsaLoginEvent(boolean success, String token, String pageSource) {
        this.success = success;
        this.token = token;
        this.pageSource = pageSource;
    }
}
