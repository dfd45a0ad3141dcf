package com.zaltatro.common.auth.qq;

/** Why a QQ authorisation ended without the user's info: its code and message, as QQ's SDK gives them. */
public class QqAuthError {
    public final int code;
    public final String message;

    public QqAuthError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
