/*
 * Delivers a loaded items bean on success; failures arrive through the inherited onFailed.
 */
package com.garsavik.aic.common.impl.callback;

import com.garsavik.aic.common.bean.ItemsBean;

public interface ItemListCallback extends BasicsCallback {

    void onSuccess(ItemsBean itemsBean);
}
