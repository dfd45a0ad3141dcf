/*
 * Stand-in for the QQ sign-in and share SDK (com.tencent.tauth), which no registry serves. QQ is never installed
 * here: a share answers its listener with an error, and no sign-in happens.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
