package com.zaltatro.common.useraccount.code;

/** The error code a web pay page is told when the pay app's result code is a failure; the page reads the pay app's own code. */
public class PayErrorCodeUtil {

    public static String getPayErrorCode(int resultCode) {
        return String.valueOf(resultCode);
    }
}
