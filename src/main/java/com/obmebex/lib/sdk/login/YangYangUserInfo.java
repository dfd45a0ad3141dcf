package com.obmebex.lib.sdk.login;

/**
 * The user a game module is started for (userId "-1" for a guest).
 */
public class YangYangUserInfo {
    public String userId;
    public String nickName;
    public String accountType;
    public String accountId;
}
