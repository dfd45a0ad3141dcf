/*
 * Requests the user's course product data for one category and passes the result to the
 * UserCourseProductContract view. No cache mode is set on the request, and both a failed request
 * and an exception while the view consumes the data end in showNoData when a view is attached.
 */
package com.garsavik.aic.common.presenter;

import android.content.Context;

import com.garsavik.aic.common.base.BasePresenter;
import com.garsavik.aic.common.bean.BaseResponse;
import com.garsavik.aic.common.bean.UserData;
import com.garsavik.aic.common.constant.Constant;
import com.garsavik.aic.common.contract.UserCourseProductContract;
import com.garsavik.aic.common.request.okblh.OkBlh;
import com.garsavik.aic.common.request.okblh.model.Response;
import com.garsavik.aic.common.util.RequestParamsUtils;
import com.garsavik.aic.common.util.callback.JsonCallback;
import com.garsavik.aic.common.util.foundation.GsonUtils;

import java.util.Map;

public class UserCourseProductPresenter extends BasePresenter<UserCourseProductContract.View> implements UserCourseProductContract.Presenter {

    private Context mContext;

    public UserCourseProductPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void loadUserCourseProduct(String catId) {
        Map<String, Object> params = RequestParamsUtils.getParams(mContext);
        // cateId is put into the map from getParams, so it replaces any cateId already in it.
        params.put("cateId", catId);
        OkBlh.<BaseResponse<UserData>>post(Constant.DATA_HOST + Constant.API_USER_COURSE_PRODUCT)
                .upJson(GsonUtils.toJson(params))
                .execute(new JsonCallback<BaseResponse<UserData>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<UserData>> response) {
                        // The HTTP success flag is not checked here; only server code 0 and a
                        // non-null result decide whether the view gets data, and any other reply
                        // is dropped without calling showNoData.
                        if (response.body().code == 0 && response.body().result != null) {
                            try {
                                // If mView is null the call throws inside the try, the exception
                                // is caught, and the null check below then skips showNoData.
                                mView.setUserCourseProduct(response.body().result);
                            } catch (Exception e) {
                                if (mView != null) {
                                    mView.showNoData();
                                }
                            }

                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<UserData>> response) {
                        // Base failure handling runs first, then the view shows its empty state.
                        super.onError(response);
                        if (mView != null) {
                            mView.showNoData();
                        }
                    }
                });
    }
}
