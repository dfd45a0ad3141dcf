package com.obmebex.lib.sdk.purchase;

/**
 * Receives the modules a user has bought.
 */
public interface YangYangPurchaseCallback {
    void onPurchaseCallback(YangYangPurchaseInfo purchaseInfo);
}
