/*
 * Both public loads go through one private request method and differ only in the API path they
 * pass: the plain item list or the list with user data. Each load posts the common parameters plus
 * the three ids as JSON and reports to the callback given at construction. An empty result and a
 * failed request both get code 100002 and one fixed message.
 */
package com.garsavik.aic.common.controller;

import android.content.Context;

import com.garsavik.aic.common.bean.BaseResponse;
import com.garsavik.aic.common.bean.ItemsBean;
import com.garsavik.aic.common.constant.Constant;
import com.garsavik.aic.common.impl.callback.ItemListCallback;
import com.garsavik.aic.common.request.okblh.OkBlh;
import com.garsavik.aic.common.request.okblh.model.Response;
import com.garsavik.aic.common.util.RequestParamsUtils;
import com.garsavik.aic.common.util.callback.JsonCallback;
import com.garsavik.aic.common.util.foundation.GsonUtils;

import java.util.Map;

/**
 * Loads a unit's items, plain or with the user's data, for BAicSdk's caller.
 */
public class ItemListController {

    private final Context mContext;
    private final ItemListCallback mCallback;

    public ItemListController(Context context, ItemListCallback callback) {
        mContext = context;
        mCallback = callback;
    }

    public void loadItemByUnitId(String cateId, String secId, String unitId) {
        load(Constant.API_ITEM_LIST, cateId, secId, unitId);
    }

    public void loadItemWithUserByUnitId(String cateId, String secId, String unitId) {
        load(Constant.API_ITEM_USER_LIST, cateId, secId, unitId);
    }

    private void load(String api, String cateId, String secId, String unitId) {
        // The three put calls below replace any entries the helper's map already has under the
        // same keys.
        Map<String, Object> params = RequestParamsUtils.getParams(mContext);
        params.put("cateId", cateId);
        params.put("secId", secId);
        params.put("unitId", unitId);
        // Example: loadItemWithUserByUnitId("c1", "s2", "u3") posts to DATA_HOST +
        // "/aic/v1/item/user/list" with cateId c1, secId s2 and unitId u3 added to the common
        // parameters.
        OkBlh.<BaseResponse<ItemsBean>>post(Constant.DATA_HOST + api)
                .upJson(GsonUtils.toJson(params))
                .execute(new JsonCallback<BaseResponse<ItemsBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<ItemsBean>> response) {
                        // An answer whose result is null counts as a failure, so onSuccess only
                        // ever receives a non-null ItemsBean.
                        if (response.body().result != null) {
                            mCallback.onSuccess(response.body().result);
                        } else {
                            mCallback.onFailed(100002, "\u83b7\u53d6\u6570\u636e\u5931\u8d25");
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<ItemsBean>> response) {
                        super.onError(response);
                        mCallback.onFailed(100002, "\u83b7\u53d6\u6570\u636e\u5931\u8d25");
                    }
                });
    }
}
