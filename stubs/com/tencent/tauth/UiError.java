/*
 * Stand-in for the QQ sign-in and share SDK (com.tencent.tauth), which no registry serves. QQ is never installed
 * here: a share answers its listener with an error, and no sign-in happens.
 */
package com.tencent.tauth;

public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
