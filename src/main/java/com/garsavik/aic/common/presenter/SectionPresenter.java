/*
 * Fetches the section list, the unit list and the unit list with user data for a category from the
 * data host, and passes each result to the bound SectionContract view. Every load builds the
 * common request parameters from the stored context, adds its ids, posts them as a JSON body and
 * handles the reply in an anonymous JsonCallback. Each request has its own cache key, and a reply
 * read from the cache goes to the same view setter as a fresh one. A failed request, or an
 * exception thrown while the view consumes the data, ends in showNoData when a view is attached.
 */
package com.garsavik.aic.common.presenter;

import android.content.Context;

import com.garsavik.aic.common.base.BasePresenter;
import com.garsavik.aic.common.bean.BaseResponse;
import com.garsavik.aic.common.bean.SectionBean;
import com.garsavik.aic.common.bean.UnitBean;
import com.garsavik.aic.common.constant.Constant;
import com.garsavik.aic.common.contract.SectionContract;
import com.garsavik.aic.common.request.okblh.OkBlh;
import com.garsavik.aic.common.request.okblh.cache.CacheMode;
import com.garsavik.aic.common.request.okblh.model.Response;
import com.garsavik.aic.common.util.RequestParamsUtils;
import com.garsavik.aic.common.util.callback.JsonCallback;
import com.garsavik.aic.common.util.foundation.GsonUtils;

import java.util.Map;

public class SectionPresenter extends BasePresenter<SectionContract.View> implements SectionContract.Presenter {

    /**
     * Context used only to build the common request parameters for each call.
     */
    private Context mContext;

    public SectionPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void loadSection(String catId) {
        // cateId is put into the map that getParams returns, so if that map already holds a
        // cateId, the caller's value replaces it.
        Map<String, Object> params = RequestParamsUtils.getParams(mContext);
        params.put("cateId", catId);
        // The cache key is built from the category id alone, so catId "12" is stored under "ai.12"
        // and every call with the same id shares that one cache entry.
        OkBlh.<BaseResponse<SectionBean>>post(Constant.DATA_HOST + Constant.API_SEC_LIST)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .cacheKey(String.format("ai.%s", catId))
                .upJson(GsonUtils.toJson(params))
                .execute(new JsonCallback<BaseResponse<SectionBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<SectionBean>> response) {
                        // A fresh reply reaches the view only when the HTTP call succeeded, the
                        // server code is 0 and a result is present; any other reply is dropped
                        // without calling showNoData.
                        if (response.isSuccessful() && response.body().code == 0 && response.body().result != null) {
                            try {
                                // mView is used here without a null check; if the view is
                                // detached, the resulting exception is caught below, and the null
                                // check there then skips showNoData.
                                mView.setSectionData(response.body().result);
                            } catch (Exception e) {
                                if (mView != null) {
                                    mView.showNoData();
                                }
                            }

                        }
                    }

                    @Override
                    public void onCacheSuccess(Response<BaseResponse<SectionBean>> response) {
                        super.onCacheSuccess(response);
                        // Cached data is shown when it came from the cache and carries a result;
                        // unlike onSuccess, the stored server code is not checked.
                        if (response.isFromCache() && response.body().result != null) {
                            try {
                                mView.setSectionData(response.body().result);
                            } catch (Exception e) {
                                if (mView != null) {
                                    mView.showNoData();
                                }
                            }
                        }
                    }

                    // Failures go to the base callback first, then the view shows its empty state.
                    @Override
                    public void onError(Response<BaseResponse<SectionBean>> response) {
                        super.onError(response);
                        if (mView != null) {
                            mView.showNoData();
                        }
                    }
                });
    }

    @Override
    public void loadUnit(String catId, String secId) {
        Map<String, Object> params = RequestParamsUtils.getParams(mContext);
        params.put("cateId", catId);
        params.put("secId", secId);
        // The key adds the section id, so catId "12" and secId "3" give "ai.12.3", and units of
        // different sections in one category are cached apart.
        OkBlh.<BaseResponse<UnitBean>>post(Constant.DATA_HOST + Constant.API_UNIT_LIST)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .cacheKey(String.format("ai.%s.%s", catId, secId))
                .upJson(GsonUtils.toJson(params))
                .execute(new JsonCallback<BaseResponse<UnitBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<UnitBean>> response) {
                        if (response.isSuccessful() && response.body().code == 0 && response.body().result != null) {
                            try {
                                mView.setUnitData(response.body().result);
                            } catch (Exception e) {
                                if (mView != null) {
                                    mView.showNoData();
                                }
                            }
                        }
                    }

                    @Override
                    public void onCacheSuccess(Response<BaseResponse<UnitBean>> response) {
                        super.onCacheSuccess(response);
                        if (response.isFromCache() && response.body().result != null) {
                            try {
                                mView.setUnitData(response.body().result);
                            } catch (Exception e) {
                                if (mView != null) {
                                    mView.showNoData();
                                }
                            }
                        }
                    }

                    // The base onError is not called here; only the view's empty state is shown.
                    @Override
                    public void onError(Response<BaseResponse<UnitBean>> response) {
                        if (mView != null) {
                            mView.showNoData();
                        }
                    }
                });

    }

    @Override
    public void loadUnitsWithUserData(String catId, String secId) {
        Map<String, Object> params = RequestParamsUtils.getParams(mContext);
        params.put("cateId", catId);
        params.put("secId", secId);
        // Same request shape as loadUnit but sent to the user-specific endpoint; the ".user"
        // suffix, giving "ai.12.3.user" for the ids above, keeps its cache entry apart from the
        // plain unit list.
        OkBlh.<BaseResponse<UnitBean>>post(Constant.DATA_HOST + Constant.API_UNIT_USER_LIST)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .cacheKey(String.format("ai.%s.%s.user", catId, secId))
                .upJson(GsonUtils.toJson(params))
                .execute(new JsonCallback<BaseResponse<UnitBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<UnitBean>> response) {
                        if (response.isSuccessful() && response.body().code == 0 && response.body().result != null) {
                            try {
                                // Delivered through setUnitsWithUserData rather than setUnitData,
                                // so the view receives the two unit lists through separate calls.
                                mView.setUnitsWithUserData(response.body().result);
                            } catch (Exception e) {
                                if (mView != null) {
                                    mView.showNoData();
                                }
                            }
                        }
                    }

                    @Override
                    public void onCacheSuccess(Response<BaseResponse<UnitBean>> response) {
                        super.onCacheSuccess(response);
                        if (response.isFromCache() && response.body().result != null) {
                            try {
                                mView.setUnitsWithUserData(response.body().result);
                            } catch (Exception e) {
                                if (mView != null) {
                                    mView.showNoData();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<UnitBean>> response) {
                        if (mView != null) {
                            mView.showNoData();
                        }
                    }
                });
    }
}
