/*
 * Reports a span of a child's usage to the server and returns the server's running total.
 * updateUsedTime requires a logged-in user, posts a signed JSON body with the ids and the span's
 * start and end, and a custom converter turns the reply into a ResponseResult<Integer> holding
 * data.total. UploadRule calls it with a span ending now and writes the returned total back into
 * UsageTracker.
 */
package com.zaltatro.common.youngmode.v2.protocol;

import retrofit2.http.QueryMap;
import retrofit2.http.Body;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.http.POST;
import retrofit2.Converter;
import retrofit2.Retrofit;

import com.zaltatro.android.app.config.AppConfigKeys;
import com.zaltatro.common.entity.ResponseResult;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.network.NetworkErrorConverter;
import com.zaltatro.common.network.RequestBuilder;
import com.zaltatro.common.utils.DisplayUtils;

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

public class UsedTimeApi {

    /**
     * st and et are millisecond times; the body carries them as whole seconds.
     */
    public static Observable<ResponseResult<Integer>> updateUsedTime(String fid, String cid, long st, long et) {

        // Thrown at call time, before any Observable exists, so subscribe-time error handlers
        // never see it.
        if (!EnvironmentHelper.isLoggedIn()) {
            throw new IllegalStateException("用户没有登录");
        }

        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(UsedTimeConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(NetworkErrorConverter.getUrl(AppConfigKeys.FAMILY_UPDATE_CHILD_USED_TIME, "https://relation.user.musicapp.example/v1/family_update_child_used_time")[0] + "/")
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
            // Integer division drops the milliseconds, e.g. 125999 ms becomes 125.
            json.put("start_time", st / 1000);
            json.put("end_time", et / 1000);
            bodyParam = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.put("signature", NetworkErrorConverter.sign(DisplayUtils.getSignKey(), params, bodyParam));
        return retrofit
                .create(UsedTimeService.class)
                .postUsedTime(params, RequestBody.create(MediaType.parse("application/json;charset=utf-8"), bodyParam));
    }

    private interface UsedTimeService {

        @POST(".")
        Observable<ResponseResult<Integer>> postUsedTime(
                @QueryMap Map<String, String> urlParams,
                @Body RequestBody body
        );
    }


    /**
     * Builds a ResponseResult<Integer> converter whatever type Retrofit requests.
     */
    private static class UsedTimeConverterFactory extends Converter.Factory {

        private static UsedTimeConverterFactory create() {
            return new UsedTimeConverterFactory();
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            return new Converter<ResponseBody, ResponseResult<Integer>>() {
                @Override
                public ResponseResult<Integer> convert(ResponseBody value) throws IOException {
                    ResponseResult<Integer> result = new ResponseResult<>();
                    try {
                        String json = value.string();
                        JSONObject jo = new JSONObject(json);
                        result.setStatus(jo.optInt("status"));
                        result.setErrcode(jo.optInt("errcode"));
                        result.setErrmsg(jo.optString("errmsg"));

                        // The total is set only on success with a data object present; otherwise
                        // data stays null.
                        if (result.isSuccess()) {
                            JSONObject joData = jo.optJSONObject("data");
                            if (joData != null) {
                                // optInt yields 0 when total is missing or not a number.
                                int totalUsed = joData.optInt("total");
                                result.setData(totalUsed);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Unlike the other converters here, a parse failure also puts the
                        // exception message into errmsg.
                        result.setErrmsg(e.getMessage());
                    }
                    return result;
                }
            };
        }
    }
}
