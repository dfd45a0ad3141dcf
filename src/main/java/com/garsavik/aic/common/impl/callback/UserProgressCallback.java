/*
 * Delivers progress overviews for a list of course ids. UserProgressController calls onSuccess
 * only with a non-empty list and reports empty input through onFailed.
 */
package com.garsavik.aic.common.impl.callback;

import com.garsavik.aic.common.bean.UserProgressOverviewBean;

import java.util.List;

public interface UserProgressCallback extends BasicsCallback{

    void onSuccess(List<UserProgressOverviewBean> userProgressOverviewBeans);
}
