package com.zaltatro.common.userinfo.entity;

/**
 * The signed-in user as requests need them: the user id (0 when signed out) and the login token.
 */
public class LoginUserInfo extends CommonUserInfo {
}
