/*
 * Payment result callback: price, sandbox flag and range on success, or an error.
 */
package com.garsavik.aic.common.listener.callback;

public interface PayCallBack {
    void onSuccess(String dollarPrice, boolean isSandbox, long range);
    void onError(String error);
}
