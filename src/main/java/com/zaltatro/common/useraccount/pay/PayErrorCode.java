package com.zaltatro.common.useraccount.pay;

/** The error code a web pay page is told when the pay app returns a failure code; the page reads the pay app's own code. */
public class PayErrorCode {

    public static int fromAlipayCode(int payCode) {
        return payCode;
    }
}
