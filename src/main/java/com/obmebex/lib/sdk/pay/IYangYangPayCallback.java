package com.obmebex.lib.sdk.pay;

/**
 * Receives the result of a payment that a game module asked the host app for.
 */
public interface IYangYangPayCallback {
    void onPayCallback(YangYangPayResult result);
}
