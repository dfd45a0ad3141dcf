package com.zaltatro.common.useraccount.app;

/**
 * Where a sign-in was asked for, handed to the login page as its source.
 */
public final class LoginSource {

    public static final String FAV_PLAYLIST = "收藏歌单";
    public static final String COLLECT = "收藏";

    private LoginSource() {
    }
}
