package com.zaltatro.common.useraccount.entity;

/** A login token that a login page hands back. */
public class TokenEntity {

    public String token;
}
