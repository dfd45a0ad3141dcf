/*
 * Starts a medal load through the inherited presenter and turns its outcome into calls on the
 * caller's MedalCallback. A list goes to onSuccess, and a failed request goes to onFailed with
 * code 100002 and a fixed message. The controller is also its own view, so one object both starts
 * the request and receives its result.
 */
package com.garsavik.aic.common.controller;

import android.content.Context;

import com.garsavik.aic.common.bean.MedalBean;
import com.garsavik.aic.common.contract.MedalContract;
import com.garsavik.aic.common.impl.callback.MedalCallback;
import com.garsavik.aic.common.presenter.MedalPresenter;

import java.util.List;

/**
 * Bridges the medal presenter's results to BAicSdk's caller, acting as its own view.
 */
public class MedalListController extends MedalPresenter implements MedalContract.View {

    private final MedalCallback mCallback;

    public MedalListController(Context context, MedalCallback callback) {
        super(context);
        // Attaching happens before any load can start, so results from loadMedal come back to this
        // object's setMedalData and showNoData.
        attachView(this);
        mCallback = callback;
    }

    public void loadMedalByCateId(String cateId, String medalType) {
        loadMedal(cateId, medalType);
    }

    @Override
    public void setMedalData(List<MedalBean> medals) {
        mCallback.onSuccess(medals);
    }

    @Override
    public void showNoData() {
        mCallback.onFailed(100002, "\u83b7\u53d6\u6570\u636e\u5931\u8d25");
    }
}
