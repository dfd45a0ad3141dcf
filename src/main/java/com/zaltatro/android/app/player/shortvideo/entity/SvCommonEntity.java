package com.zaltatro.android.app.player.shortvideo.entity;

/** The plain reply of a short-video action (love, tread, play); status 1 is success. */
public class SvCommonEntity {
    public int status;
    public int error_code;
    public String error_msg;
}
