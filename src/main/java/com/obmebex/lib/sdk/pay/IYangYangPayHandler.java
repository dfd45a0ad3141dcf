package com.obmebex.lib.sdk.pay;

/**
 * The host app's payment, set on the YangYang API and handed to the game modules, which load it
 * by class; the host's handler holds the calls.
 */
public interface IYangYangPayHandler {
}
