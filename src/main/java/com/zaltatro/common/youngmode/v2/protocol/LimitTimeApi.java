/*
 * Fetches the time limits a family sets for one child. fetchLimitTime requires a logged-in user,
 * posts a signed JSON body with user id, token, family id and child id, and decodes the reply with
 * its own converter. That converter reads the status fields and, on success, a time_limit string
 * inside data that itself holds JSON for a LimitInfo.
 */
package com.zaltatro.common.youngmode.v2.protocol;

import retrofit2.http.QueryMap;
import retrofit2.http.Body;
import android.text.TextUtils;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.http.POST;
import retrofit2.Converter;
import retrofit2.Retrofit;

import com.google.gson.Gson;
import com.zaltatro.android.app.config.AppConfigKeys;
import com.zaltatro.common.entity.ResponseResult;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.network.NetworkErrorConverter;
import com.zaltatro.common.network.RequestBuilder;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.youngmode.v2.bean.LimitInfo;

import okhttp3.ResponseBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class LimitTimeApi {

    public static Observable<ResponseResult<LimitInfo>> fetchLimitTime(String fid, String cid) {

        // Thrown at call time, before any Observable exists, so subscribe-time error handlers
        // never see it.
        if (!EnvironmentHelper.isLoggedIn()) {
            throw new IllegalStateException("用户没有登录");
        }

        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(LimitTimeConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(NetworkErrorConverter.getUrl(AppConfigKeys.FAMILY_GET_CHILD_LIMIT_TIME, "https://relation.user.musicapp.example/v1/family_get_child_limit_time")[0] + "/")
                .build();

        String bodyParam = "";

        //构建URL
        Map<String, String> params = RequestBuilder.create()
                .withAppId(new String[]{"appid"}).withClientTime("clienttime").withClientVer(new String[]{"clientver"}).withDfid("dfid").withMid("mid").withUuid("uuid")
                .build();

        JSONObject json = new JSONObject();
        try {
            json.put("userid", String.valueOf(EnvironmentHelper.getUserId()));
            json.put("token", EnvironmentHelper.getToken());
            json.put("family_id", fid);
            json.put("child", cid);
            bodyParam = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Signed after the body is complete, because the signature covers both the query
        // parameters and bodyParam.
        params.put("signature", NetworkErrorConverter.sign(DisplayUtils.getSignKey(), params, bodyParam));
        return retrofit
                .create(LimitTimeService.class)
                .getLimitTime(params, RequestBody.create(MediaType.parse("application/json;charset=utf-8"), bodyParam));
    }

    private interface LimitTimeService {

        @POST(".")
        Observable<ResponseResult<LimitInfo>> getLimitTime(
                @QueryMap Map<String, String> urlParams,
                @Body RequestBody body
        );
    }


    /**
     * Always yields a ResponseResult<LimitInfo> converter regardless of the requested type.
     */
    private static class LimitTimeConverterFactory extends Converter.Factory {

        private static LimitTimeConverterFactory create() {
            return new LimitTimeConverterFactory();
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            return new Converter<ResponseBody, ResponseResult<LimitInfo>>() {
                @Override
                public ResponseResult<LimitInfo> convert(ResponseBody value) throws IOException {
                    ResponseResult<LimitInfo> result = new ResponseResult<>();
                    try {
                        String json = value.string();
                        JSONObject jo = new JSONObject(json);
                        result.setStatus(jo.optInt("status"));
                        result.setErrcode(jo.optInt("errcode"));
                        result.setErrmsg(jo.optString("errmsg"));

                        if (result.isSuccess()) {
                            JSONObject joData = jo.optJSONObject("data");
                            // time_limit is a string holding nested JSON, so it is parsed a second
                            // time with Gson rather than read as an object.
                            String timeLimit = joData != null ? joData.optString("time_limit") : null;
                            // A missing data object or a missing or empty time_limit leaves the
                            // result's data null even on success.
                            if (!TextUtils.isEmpty(timeLimit)) {
                                // Only fields present in the nested JSON are set; familyId,
                                // childId and usedTime stay at their defaults unless it holds keys
                                // with exactly those names.
                                LimitInfo info = new Gson().fromJson(timeLimit, LimitInfo.class);
                                result.setData(info);
                            }
                        }
                    } catch (JSONException e) {
                        // Malformed JSON is only logged and the partly filled result returned.
                        e.printStackTrace();
                    }
                    return result;
                }
            };
        }
    }
}
