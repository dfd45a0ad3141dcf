/*
 * Fetches a cover URL for a daily recommended resource with one blocking Retrofit call. getResUrl
 * builds a Retrofit client whose base URL comes from ApiUrls config and sends two fixed query
 * parameters through the DailyResService GET. ResponseConverterFactory turns the response body
 * into a DailyResResponse by reading the JSON status and, only when it equals 1, data.cover_url.
 * getResUrl returns that URL on status 1, and an empty string on other statuses or on failure.
 */
package com.zaltatro.android.app.tabting.xmv.dailyres;

import android.text.TextUtils;

import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.network.JsonParamBuilder;
import com.zaltatro.common.utils.KGLog;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 每日精选推荐资源API协议
 */
public class DailyResProtocol {

    /**
     * 获取每日精选推荐资源url
     */
    public String getResUrl() {
        // The first configured URL, or the given default, gets a trailing slash so that the "."
        // path below resolves to that address itself.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(new ResponseConverterFactory().getInstance())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(ApiUrls.getUrl(com.zaltatro.common.config.ConfigKeys.EVERYDAY_REC_RESOURCE_URL, "http://everydayrec.service.example/v1/getresource")[0] + "/")
                .build();
        Map<String, String> map = JsonParamBuilder.create().put("area_code", "1").put("platform", "android").build("").toMap();
        String resDownloadUrl = "";
        try {
            // execute() runs synchronously on the caller's thread; any exception, from the network
            // or the converter, is caught below and leaves the empty result.
            Response<DailyResResponse> response = retrofit.create(DailyResService.class).getResource(map).execute();
            if (response != null) {
                DailyResResponse body = response.body();
                // body() is null for non-2xx responses. With status 1 but no "data" object,
                // coverUrl stays null, so the method returns null instead of the empty string.
                if (body != null && body.status == 1) {
                    resDownloadUrl = body.coverUrl;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (KGLog.isDebug) {
            KGLog.logDebug("DailyResProtocol", "getResUrl resDownloadUrl: " + resDownloadUrl);
        }
        return resDownloadUrl;
    }

    public static class DailyResResponse {
        public int status;

        public String coverUrl;
    }

    private interface DailyResService {
        @GET(".")
        retrofit2.Call<DailyResResponse> getResource(@QueryMap Map<String, String> map);
    }

    /**
     * This is a non-static inner class, so it needs an enclosing DailyResProtocol; getInstance
     * builds another new instance rather than returning a shared one.
     */
    public class ResponseConverterFactory extends Converter.Factory {
        public ResponseConverterFactory getInstance() {
            return new ResponseConverterFactory();
        }

        /**
         * The requested type is ignored, so every response body of this Retrofit instance is
         * parsed as a DailyResResponse.
         */
        @Override
        public Converter<ResponseBody, DailyResResponse> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            Converter<ResponseBody, DailyResResponse> responseBodyConverter = new Converter<ResponseBody, DailyResResponse>() {
                @Override
                public DailyResResponse convert(ResponseBody value) throws IOException {
                    DailyResResponse itemHolder = new DailyResResponse();
                    if (value == null) {
                        return itemHolder;
                    }
                    // string() reads the whole body into memory and closes it.
                    String json = value.string();
                    if (TextUtils.isEmpty(json)) {
                        if (KGLog.isDebug) {
                            KGLog.logDebug("DailyResProtocol", "responseBodyConverter TextUtils.isEmpty(json)");
                        }
                        return itemHolder;
                    }
                    if (KGLog.isDebug) {
                        KGLog.logDebug("DailyResProtocol", "responseBodyConverter json: " + json);
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // optInt yields 0 when status is absent or not numeric, so such bodies
                        // count as failures.
                        itemHolder.status = jsonObject.optInt("status");
                        if (itemHolder.status == 1) {
                            JSONObject jsonData = jsonObject.optJSONObject("data");
                            if (jsonData != null) {
                                // optString yields an empty string when cover_url is absent.
                                itemHolder.coverUrl = jsonData.optString("cover_url");
                            }
                        }
                    } catch (JSONException e) {
                        KGLog.e(e);
                    }
                    return itemHolder;
                }
            };

            return responseBodyConverter;
        }
    }
}
