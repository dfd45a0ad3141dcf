/*
 * Delivers a user's unit progress. UserProgressController forwards only non-null results and
 * reports missing ids through onFailed.
 */
package com.garsavik.aic.common.impl.callback;

import com.garsavik.aic.common.bean.UnitProgressWithUser;

public interface UnitProgressCallback extends BasicsCallback {

    void onSuccess(UnitProgressWithUser unitProgressWithUser);
}
