/*
 * Delivers a unit bean on success; errors come through the inherited onFailed.
 */
package com.garsavik.aic.common.impl.callback;

import com.garsavik.aic.common.bean.UnitBean;

public interface UnitListCallback extends BasicsCallback {

    void onSuccess(UnitBean unitBean);
}
