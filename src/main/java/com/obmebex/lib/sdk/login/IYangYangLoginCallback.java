package com.obmebex.lib.sdk.login;

/**
 * Receives the result of a login that a game module asked the host app for.
 */
public interface IYangYangLoginCallback {
    void onLoginCallback(YangYangLoginResult result);
}
