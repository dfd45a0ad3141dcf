package com.obmebex.lib.sdk.pay;

/**
 * The end of a payment handed back to a game module; statusCode 0 is success.
 */
public class YangYangPayResult {
    public int statusCode;
}
