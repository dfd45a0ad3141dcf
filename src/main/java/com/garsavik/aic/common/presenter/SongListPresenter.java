/*
 * Loads one page of videos for a subcategory with a GET request and hands the parsed
 * VideoListResponse to the SongListContract view, sending the common request parameters as query
 * parameters.
 */
package com.garsavik.aic.common.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.garsavik.aic.common.base.BasePresenter;
import com.garsavik.aic.common.bean.VideoListResponse;
import com.garsavik.aic.common.contract.SongListContract;
import com.garsavik.aic.common.request.okblh.OkBlh;
import com.garsavik.aic.common.request.okblh.callback.StringCallback;
import com.garsavik.aic.common.request.okblh.model.Response;
import com.garsavik.aic.common.util.RequestParamsUtils;
import com.garsavik.aic.common.util.ToastUtils;
import com.garsavik.aic.common.util.foundation.GsonUtils;

import java.util.HashMap;
import java.util.Map;

public class SongListPresenter extends BasePresenter<SongListContract.View> implements SongListContract.Presenter {

    private Context mContext;

    public SongListPresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void loadSongList(Activity activity, int subcateId, int p, int ps) {

        // p and ps go into the query string as decimal integers, and subcateId is formatted with
        // %s, which for an int gives the same digits: 5, 2 and 20 yield subcateid=5&p=2&ps=20.
        String url = String.format("%s/1/getvideos.json?subcateid=%s&p=%d&ps=%d", "http://videos.example:8081", subcateId, p, ps);

        Map<String, Object> params = RequestParamsUtils.getParams(mContext);

        // The GET params take string values, so each common parameter is converted with toString;
        // entries whose value is null are left out instead of being sent.
        Map<String, String> paramsMap = new HashMap<>();
        for (String key : params.keySet()) {
            if (params.get(key) != null) {
                paramsMap.put(key, params.get(key).toString());
            }
        }

        OkBlh.<String>get(url)
                .params(paramsMap)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // An empty or null body is ignored; a body that fails to parse, or a view
                        // that throws, shows a short error toast instead.
                        if (!TextUtils.isEmpty(response.body())) {
                            try {
                                mView.setSongList(GsonUtils.fromJson(response.body(), VideoListResponse.class));
                            } catch (Exception e) {
                                ToastUtils.makeTextShort(mContext, "数据错误");
                            }
                        }
                    }

                    // Failures are ignored, so the view gets no callback when the request fails.
                    @Override
                    public void onError(Response<String> response) {
                    }
                });
    }
}
