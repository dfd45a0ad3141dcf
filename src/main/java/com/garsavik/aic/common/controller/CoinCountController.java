/*
 * Posts the common request parameters as JSON to the coin-count path on the data host and reports
 * back through the callback given at construction. A reply with a result goes to onSuccess. A
 * reply without a result and a failed request both go to onFailed with code 100002 and the same
 * fixed message.
 */
package com.garsavik.aic.common.controller;

import android.content.Context;

import com.garsavik.aic.common.bean.BaseResponse;
import com.garsavik.aic.common.bean.CoinCountBean;
import com.garsavik.aic.common.constant.Constant;
import com.garsavik.aic.common.impl.callback.CoinCountCallback;
import com.garsavik.aic.common.request.okblh.OkBlh;
import com.garsavik.aic.common.request.okblh.model.Response;
import com.garsavik.aic.common.util.RequestParamsUtils;
import com.garsavik.aic.common.util.callback.JsonCallback;
import com.garsavik.aic.common.util.foundation.GsonUtils;

/**
 * Loads the signed-in user's coin count for BAicSdk's caller.
 */
public class CoinCountController {

    private final Context mContext;
    /**
     * This must not be null, since every outcome of a load calls it.
     */
    private final CoinCountCallback mCallback;

    public CoinCountController(Context context, CoinCountCallback callback) {
        mContext = context;
        mCallback = callback;
    }

    public void loadCoinByUserId() {
        // DATA_HOST is read at each call, so a host set after construction still applies.
        OkBlh.<BaseResponse<CoinCountBean>>post(Constant.DATA_HOST + Constant.API_COIN_COUNT)
                .upJson(GsonUtils.toJson(RequestParamsUtils.getParams(mContext)))
                .execute(new JsonCallback<BaseResponse<CoinCountBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<CoinCountBean>> response) {
                        if (response.body().result != null) {
                            mCallback.onSuccess(response.body().result);
                        } else {
                            mCallback.onFailed(100002, "\u83b7\u53d6\u6570\u636e\u5931\u8d25");
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<CoinCountBean>> response) {
                        // The base JsonCallback's error handling runs first, and only then does
                        // the caller hear of the failure.
                        super.onError(response);
                        mCallback.onFailed(100002, "\u83b7\u53d6\u6570\u636e\u5931\u8d25");
                    }
                });
    }
}
