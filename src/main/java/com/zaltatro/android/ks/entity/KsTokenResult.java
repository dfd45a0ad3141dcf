package com.zaltatro.android.ks.entity;

/** The face check plugin's token answer: status 1 with a token, else the error code. */
public class KsTokenResult {
    public int status;
    public int code;
    public String token;
}
