/*
 * Loads learning progress for the user at three levels, an overview for a list of categories, one
 * section and one unit, each handed to its own setter on the UserProgressContract view. Every call
 * builds the common parameters from the stored context, posts them with its ids as JSON, and
 * accepts a reply only when the HTTP call succeeded, the server code is 0 and a result is present.
 * Failed requests, and exceptions thrown while the view consumes data, lead to showNoData when a
 * view is attached.
 */
package com.garsavik.aic.common.presenter;

import android.content.Context;

import com.garsavik.aic.common.base.BasePresenter;
import com.garsavik.aic.common.bean.BaseResponse;
import com.garsavik.aic.common.bean.SecProgressWithUser;
import com.garsavik.aic.common.bean.UnitProgressWithUser;
import com.garsavik.aic.common.bean.UserProgressOverviewBean;
import com.garsavik.aic.common.constant.Constant;
import com.garsavik.aic.common.contract.UserProgressContract;
import com.garsavik.aic.common.request.okblh.OkBlh;
import com.garsavik.aic.common.request.okblh.cache.CacheMode;
import com.garsavik.aic.common.request.okblh.model.Response;
import com.garsavik.aic.common.util.RequestParamsUtils;
import com.garsavik.aic.common.util.callback.JsonCallback;
import com.garsavik.aic.common.util.foundation.GsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserProgressPresenter extends BasePresenter<UserProgressContract.View> implements UserProgressContract.Presenter {

    private Context mContext;

    public UserProgressPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void loadUserProgress(List<String> cateIdList) {
        Map<String, Object> params = RequestParamsUtils.getParams(mContext);

        // The list is serialized as a JSON array; the common parameters are merged after it, so a
        // common key named cateIdList would replace it.
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("cateIdList", cateIdList);
        requestParams.putAll(params);

        OkBlh.<BaseResponse<List<UserProgressOverviewBean>>>post(Constant.DATA_HOST + Constant.API_USER_PROGRESS)
                .cacheMode(CacheMode.NO_CACHE)
                .upJson(GsonUtils.toJson(requestParams))
                .execute(new JsonCallback<BaseResponse<List<UserProgressOverviewBean>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<UserProgressOverviewBean>>> response) {
                        // Other replies, such as one with a nonzero code, are dropped without
                        // notifying the view.
                        if (response.isSuccessful() && response.body().code == 0 && response.body().result != null) {
                            try {
                                // An empty list still reaches the view, since only a null result
                                // is filtered out.
                                mView.setUserProgress(response.body().result);
                            } catch (Exception e) {
                                if (mView != null) {
                                    mView.showNoData();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<List<UserProgressOverviewBean>>> response) {
                        super.onError(response);
                        if (mView != null) {
                            mView.showNoData();
                        }
                    }
                });
    }

    @Override
    public void loadSecProgressWithUser(String cateId, String secId) {
        Map<String, Object> params = RequestParamsUtils.getParams(mContext);
        // Here the ids go straight into the map from getParams, so they override any same-named
        // common values, the opposite order to loadUserProgress.
        params.put("cateId", cateId);
        params.put("secId", secId);
        // No cache mode is set for the section and unit progress requests.
        OkBlh.<BaseResponse<SecProgressWithUser>>post(Constant.DATA_HOST + Constant.API_SEC_PROGRESS)
                .upJson(GsonUtils.toJson(params))
                .execute(new JsonCallback<BaseResponse<SecProgressWithUser>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<SecProgressWithUser>> response) {
                        if (response.isSuccessful() && response.body().code == 0 && response.body().result != null) {
                            try {
                                // If mView is null the call throws inside the try, the exception
                                // is caught, and the null check below then skips showNoData.
                                mView.setSecProgressWithUser(response.body().result);
                            } catch (Exception e) {
                                if (mView != null) {
                                    mView.showNoData();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<SecProgressWithUser>> response) {
                        super.onError(response);
                        if (mView != null) {
                            mView.showNoData();
                        }
                    }
                });
    }

    @Override
    public void loadUnitProgressWithUser(String cateId, String secId, String unitId) {
        Map<String, Object> params = RequestParamsUtils.getParams(mContext);
        params.put("cateId", cateId);
        params.put("secId", secId);
        // Unit progress is requested with all three ids, sent in the same JSON body as the common
        // parameters.
        params.put("unitId", unitId);
        OkBlh.<BaseResponse<UnitProgressWithUser>>post(Constant.DATA_HOST + Constant.API_UNIT_PROGRESS)
                .upJson(GsonUtils.toJson(params))
                .execute(new JsonCallback<BaseResponse<UnitProgressWithUser>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<UnitProgressWithUser>> response) {
                        if (response.isSuccessful() && response.body().code == 0 && response.body().result != null) {
                            try {
                                mView.setUnitProgressWithUser(response.body().result);
                            } catch (Exception e) {
                                if (mView != null) {
                                    mView.showNoData();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<UnitProgressWithUser>> response) {
                        super.onError(response);
                        if (mView != null) {
                            mView.showNoData();
                        }
                    }
                });
    }
}
