package com.zaltatro.common.userinfo.entity;

/** The signed-in user's id (0 when signed out) and login token, as requests send them. */
public class LoginInfo {

    public long userId;
    public String token;
}
