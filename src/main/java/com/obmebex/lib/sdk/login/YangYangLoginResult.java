package com.obmebex.lib.sdk.login;

/**
 * The logged-in user handed back to a game module; statusCode 0 is success.
 */
public class YangYangLoginResult {
    public int statusCode;
    public String userId;
    public String nickName;
    public String accountType;
    public String accountId;
}
