package com.zaltatro.common.userinfo.entity;

/** The signed-in user's id and token, with the true name saved from the account's profile. */
public class CommonUserInfo extends LoginInfo {

    public String trueName;
}
