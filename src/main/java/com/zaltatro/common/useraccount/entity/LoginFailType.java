package com.zaltatro.common.useraccount.entity;

/**
 * Why a login failed, as its statistics record reports it (besides the server's own error codes).
 */
public final class LoginFailType {

    public static final String EXCEPTION = "exception";
    public static final String NO_DATA = "no_data";
    public static final String SERVER_ERROR = "server_error";

    private LoginFailType() {
    }
}
