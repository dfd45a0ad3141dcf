/*
 * Fetches the study report for one course item, identified by category, section, unit and item
 * ids, and passes it to the StudyReportContract view. The request is never cached, and neither a
 * failed request nor a rejected reply produces any view callback.
 */
package com.garsavik.aic.common.presenter;

import android.content.Context;

import com.garsavik.aic.common.base.BasePresenter;
import com.garsavik.aic.common.bean.BaseResponse;
import com.garsavik.aic.common.bean.StudyReportBean;
import com.garsavik.aic.common.constant.Constant;
import com.garsavik.aic.common.contract.StudyReportContract;
import com.garsavik.aic.common.request.okblh.OkBlh;
import com.garsavik.aic.common.request.okblh.cache.CacheMode;
import com.garsavik.aic.common.request.okblh.model.Response;
import com.garsavik.aic.common.util.RequestParamsUtils;
import com.garsavik.aic.common.util.callback.JsonCallback;
import com.garsavik.aic.common.util.foundation.GsonUtils;

import java.util.HashMap;
import java.util.Map;

public class StudyReportPresenter extends BasePresenter<StudyReportContract.View> implements StudyReportContract.Presenter {

    private Context mContext;

    public StudyReportPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void loadCourseReport(String cateId, String secId, String unitId, String itemId) {
        Map<String, Object> params = RequestParamsUtils.getParams(mContext);
        // The ids go into a new map first and the common parameters are merged over them, so a key
        // present in both maps is sent with the common value.
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("cateId", cateId);
        requestParams.put("secId", secId);
        requestParams.put("unitId", unitId);
        requestParams.put("itemId", itemId);
        requestParams.putAll(params);

        OkBlh.<BaseResponse<StudyReportBean>>post(Constant.DATA_HOST + Constant.API_COURSE_REPORT)
                .cacheMode(CacheMode.NO_CACHE)
                .upJson(GsonUtils.toJson(requestParams))
                .execute(new JsonCallback<BaseResponse<StudyReportBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<StudyReportBean>> response) {
                        // Only an HTTP success with server code 0 and a non-null result reaches
                        // the view; anything else is dropped.
                        if (response.isSuccessful() && response.body().code == 0 && response.body().result != null) {
                            try {
                                mView.setCourseReport(response.body().result);
                            } catch (Exception e) {

                            }
                        }
                    }

                    // Only the base callback handles failures; the view is not notified.
                    @Override
                    public void onError(Response<BaseResponse<StudyReportBean>> response) {
                        super.onError(response);
                    }
                });
    }
}
