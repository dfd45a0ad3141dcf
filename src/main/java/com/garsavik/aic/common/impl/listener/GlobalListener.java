/*
 * App-wide hooks that the host implements: generic failures, an invalid user session, a product
 * the user must buy, and completion of an item identified by its course, section, unit and item
 * ids.
 */
package com.garsavik.aic.common.impl.listener;

import android.app.Activity;
import android.content.Context;

public interface GlobalListener {

    void onFailed(int errCode, String msg);

    void invalidUser(Context mContext, boolean isLogin);

    void needBuyProduct(Activity mActivity, String productId, String productTitle, String productPrice, long actPrice);

    void completedItem(String courseId, String sectionId, String unitId, String itemId);
}
