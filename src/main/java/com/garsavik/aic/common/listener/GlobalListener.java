/*
 * Callbacks to the host for an invalid user, a completed purchase, and a product the user must
 * buy.
 */
package com.garsavik.aic.common.listener;

import android.app.Activity;

public interface GlobalListener {

    void invalidUser(Activity activity, boolean shouldLogin);


    void completedItem(String productId, String orderId, String currency, String price);

    void needBuyProduct(Activity activity, String productId, String activeId);
}
