/*
 * Delivers a user's section progress; UserProgressController calls onSuccess only for non-null
 * results.
 */
package com.garsavik.aic.common.impl.callback;

import com.garsavik.aic.common.bean.SecProgressWithUser;

public interface SecProgressCallback extends BasicsCallback {

    void onSuccess(SecProgressWithUser secProgresswithUser);
}
