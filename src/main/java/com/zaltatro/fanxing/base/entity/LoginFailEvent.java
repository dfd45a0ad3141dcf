package com.zaltatro.fanxing.base.entity;

/** Posted when the live side's login (GlobalUser.login) fails. */
public class LoginFailEvent {
}
