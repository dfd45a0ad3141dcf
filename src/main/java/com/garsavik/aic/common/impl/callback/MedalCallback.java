/*
 * Delivers a list of medal beans on success; failures arrive through the inherited onFailed.
 */
package com.garsavik.aic.common.impl.callback;

import com.garsavik.aic.common.bean.MedalBean;

import java.util.List;

public interface MedalCallback extends BasicsCallback{

    void onSuccess(List<MedalBean> medalBeans);
}
