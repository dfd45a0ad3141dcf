/*
 * Starts from RequestParamsUtils's common params for the context, adds cateId and medalType, and
 * posts the whole map as a JSON body to the medal list endpoint through OkBlh. The callback runs
 * on the main thread through OkBlh's delivery handler. A non-null result list reaches the attached
 * view's setMedalData, and an error reaches showNoData. Nothing reaches the view when it is
 * detached.
 */
package com.garsavik.aic.common.presenter;

import android.content.Context;

import com.garsavik.aic.common.base.BasePresenter;
import com.garsavik.aic.common.bean.BaseResponse;
import com.garsavik.aic.common.bean.MedalBean;
import com.garsavik.aic.common.constant.Constant;
import com.garsavik.aic.common.contract.MedalContract;
import com.garsavik.aic.common.request.okblh.OkBlh;
import com.garsavik.aic.common.request.okblh.model.Response;
import com.garsavik.aic.common.util.RequestParamsUtils;
import com.garsavik.aic.common.util.callback.JsonCallback;
import com.garsavik.aic.common.util.foundation.GsonUtils;

import java.util.List;
import java.util.Map;

/**
 * Loads a category's medals of one type; a failed request shows the view's empty state.
 */
public class MedalPresenter extends BasePresenter<MedalContract.View> implements MedalContract.Presenter {

    private Context mContext;

    public MedalPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void loadMedal(String cateId, String medalType) {
        Map<String, Object> params = RequestParamsUtils.getParams(mContext);
        // These two keys go in after the common params, so they replace any entries with the same
        // names.
        params.put("cateId", cateId);
        params.put("medalType", medalType);
        // upJson makes PostRequest send this JSON and ignore its params map, so the values must be
        // in the JSON string.
        OkBlh.<BaseResponse<List<MedalBean>>>post(Constant.DATA_HOST + Constant.API_MEDAL_LIST)
                .upJson(GsonUtils.toJson(params))
                .execute(new JsonCallback<BaseResponse<List<MedalBean>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<MedalBean>>> response) {
                        // A successful reply whose result is null calls neither view method, so
                        // the view hears nothing in that case.
                        if (mView != null && response.body().result != null) {
                            mView.setMedalData(response.body().result);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<List<MedalBean>>> response) {
                        // JsonCallback's own error handling runs first, and the view is told
                        // afterwards.
                        super.onError(response);
                        if (mView != null) {
                            mView.showNoData();
                        }
                    }
                });
    }
}
