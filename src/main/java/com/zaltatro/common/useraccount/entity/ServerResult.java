package com.zaltatro.common.useraccount.entity;

import android.content.Context;
import android.text.TextUtils;

import com.zaltatro.android.child.R;

/**
 * The account server's answer to a request: status 1 for success, else an error code and message.
 */
public class ServerResult {

    private int status;
    private int errorCode;
    private String errorMessage;

    public ServerResult(int status, int errorCode, String errorMessage) {
        this.status = status;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getStatus() {
        return status;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /** The server's message when it gave one, else the app's text for the error code. */
    public static String getErrorText(Context context, int errorCode, String errorMessage) {
        if (!TextUtils.isEmpty(errorMessage)) {
            return errorMessage;
        }
        switch (errorCode) {
            case 20015:
                return context.getString(R.string.account_error_mobile_invalid);
            case 20020:
                return context.getString(R.string.account_error_verify_code_expired);
            case 20021:
                return context.getString(R.string.account_error_verify_code_wrong);
            default:
                return context.getString(R.string.account_error_request_failed);
        }
    }

    /** The text for a failed check of an SMS verify code. */
    public static String getVerifyErrorText(Context context, int errorCode, String errorMessage) {
        return getErrorText(context, errorCode, errorMessage);
    }
}
