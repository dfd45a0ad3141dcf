/*
 * Login result callback: a token on success, an error string otherwise.
 */
package com.garsavik.aic.common.listener.callback;

public interface LoginCallBack {
    void onSuccess(String token);
    void onError(String error);
}
