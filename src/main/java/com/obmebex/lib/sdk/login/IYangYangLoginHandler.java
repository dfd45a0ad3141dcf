package com.obmebex.lib.sdk.login;

/**
 * The host app's login, set on the YangYang API; a game module asks it to log the user in.
 */
public interface IYangYangLoginHandler {
    void onLoginRequest(IYangYangLoginCallback callback);
}
