/*
 * Delivers a coin count on success; failures arrive through the inherited onFailed.
 */
package com.garsavik.aic.common.impl.callback;

import com.garsavik.aic.common.bean.CoinCountBean;

public interface CoinCountCallback extends BasicsCallback{

    void onSuccess(CoinCountBean coinCount);
}
