/*
 * Performs an HTTP request for the mini-app request event and returns the status, headers and body
 * to the JS callback. invoke reads url, header, data, method and dataType from params, rejects an
 * empty or disallowed url, and builds a Retrofit call through RequestService. GET sends data as
 * query parameters, while POST sends it as a raw JSON body or as form fields depending on the
 * Content-Type header. The call is enqueued asynchronously, and its response, successful or not,
 * is packed into a JSON object with data, statusCode and header.
 */
package com.zaltatro.android.app.miniapp.api.net;

import android.content.Context;
import android.text.TextUtils;


import com.zaltatro.android.app.miniapp.api.BaseApi;
import com.zaltatro.android.app.miniapp.engine.interfaces.IJSCallback;
import com.zaltatro.android.app.miniapp.utils.HeaderConverter;
import com.zaltatro.android.app.miniapp.utils.CopyRecords;
import com.zaltatro.common.utils.KGLog;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestApi extends BaseApi {
    private static final String KEY_request = "request";

    private static final String PARAM_url = "url";// 请求网址
    private static final String PARAM_header = "header";// 请求头
    private static final String PARAM_data = "data";// 请求入参
    private static final String PARAM_method = "method";// 请求方法
    /**
     * json, the default, makes the response body be parsed into a JSONObject; any other value
     * returns the body as a plain string.
     */
    private static final String PARAM_dataType = "dataType";// 返回数据格式

    private static final String METHOD_GET = "GET";// get方法
    private static final String METHOD_POST = "POST";// post方法

    private static final String PARAM_contentType = "Content-Type";// 请求头之 Content-Type

    public RequestApi(Context context) {
        super(context);
    }

    @Override
    public String[] apis() {
        return new String[]{
                KEY_request
        };
    }

    @Override
    public void invoke(String event, JSONObject params, final IJSCallback callback) {
        String url = params.optString(PARAM_url);
        JSONObject header = params.optJSONObject(PARAM_header);
        String data = params.optString(PARAM_data);
        // Defaults to GET when absent; it is compared case-insensitively below, so get or Post
        // also match.
        String method = params.optString(PARAM_method, METHOD_GET);
        String dataType = params.optString(PARAM_dataType, "json");

        // An empty url or method fails through the no-argument onFail, with no code or message.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(method)) {
            if (KGLog.DEBUG) {
                KGLog.warn("kg_miniapp", String.format("请求失败，请检查参数 url: %s, method: %s", url, method));
            }
            callback.onFail();
            return;
        }

        // The url must pass CopyRecords.isUrlAllowed before any request object is built.
        if (!CopyRecords.isUrlAllowed(url)) {
            callback.onFail();
            return;
        }

        // A new Retrofit instance is built on every invoke. Retrofit requires a base URL, but each
        // service method takes the target through @Url, and an absolute url there replaces the
        // base.
        RequestService net = new Retrofit.Builder()
                .baseUrl("http://www.music.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(RequestService.class);

        // header 参数
        Map<String, String> headerMap = HeaderConverter.jsonToMap(header);

        // 请求
        Call<ResponseBody> call;

        // GET turns the data string into a map via HeaderConverter and sends its entries as query
        // parameters, with the converted headers as given.
        if (METHOD_GET.equalsIgnoreCase(method)) {
            // GET
            // 参数
            Map<String, Object> dataMap = HeaderConverter.parseToMap(data);
            Map<String, String> queryMap = HeaderConverter.toStringMap(dataMap);
            call = net.getWithQuery(url, headerMap, queryMap);
        } else if (METHOD_POST.equalsIgnoreCase(method)) {
            // POST
            if (headerMap.containsKey(PARAM_contentType)) {

                // POST needs a non-empty Content-Type header under this exact key. Without it, or
                // with a type containing neither application/json nor
                // application/x-www-form-urlencoded, the call fails through the no-argument
                // onFail.
                String contentType = headerMap.get(PARAM_contentType);
                if (!TextUtils.isEmpty(contentType)) {
                    // This matches when the header value contains the literal.
                    // "application/json" and "application/json; charset=utf-8" both match.
                    if (contentType.contains("application/json")) {
                        // json格式
                        call = net.postJson(url, headerMap, RequestBody.create(MediaType.parse(contentType), data));
                    } else if (contentType.contains("application/x-www-form-urlencoded")) {
                        // form格式
                        Map<String, Object> dataMap = HeaderConverter.parseToMap(data);
                        // Form posts reuse the same data-to-map conversion as GET, so data becomes
                        // url-encoded fields.
                        Map<String, String> formMap = HeaderConverter.toStringMap(dataMap);
                        call = net.postForm(url, headerMap, formMap);
                    } else {
                        // 不支持的content-type
                        callback.onFail();
                        return;
                    }
                } else {
                    callback.onFail();
                    return;
                }
            } else {
                callback.onFail();
                return;
            }
        } else {
            // 不支持的方法
            callback.onFail();
            return;
        }

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String strRespBody;
                    byte[] respByte;
                    ResponseBody respBody;
                    // Non-2xx responses still reach the JS side as a success, carrying their error
                    // body and the real statusCode.
                    respBody = response.isSuccessful() ? response.body() : response.errorBody();
                    if (respBody == null) {
                        strRespBody = "";
                        respByte = null;
                    } else {
                        // bytes() reads the whole body into memory, and new String decodes it with
                        // the platform default charset.
                        respByte = respBody.bytes();
                        strRespBody = new String(respByte);
                    }

                    // Each header's values are joined with ;, so two Set-Cookie values a=1 and b=2
                    // become a=1;b=2, with the trailing ; trimmed by the delete below.
                    Set<Map.Entry<String, List<String>>> headerSet = response.headers().toMultimap().entrySet();
                    JSONObject retHeader = new JSONObject();
                    try {
                        for (Map.Entry<String, List<String>> e : headerSet) {

                            List<String> list = e.getValue();
                            StringBuilder stringBuilder = new StringBuilder();
                            for (String s : list) {
                                stringBuilder.append(s);
                                stringBuilder.append(";");
                            }

                            if (stringBuilder.length() > 0) {
                                stringBuilder = stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
                            }

                            retHeader.put(e.getKey(), stringBuilder.toString());
                        }
                    } catch (JSONException e) {
                        KGLog.printException(e);
                    }

                    JSONObject retJson = new JSONObject();
                    // With dataType json, a body that is empty or is not a JSON object throws here
                    // and is reported through the outer catch as a parse failure with 40100.
                    retJson.put("data", "json".equals(dataType) ? new JSONObject(strRespBody) : strRespBody);
                    retJson.put("statusCode", response.code());
                    retJson.put("header", retHeader);
                    callbackSuccessJsonObj(retJson, callback);
                } catch (Exception e) {
                    callback.onFail("解析错误", 40100);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport failures, where no HTTP response exists, also fail with 40100.
                callback.onFail("请求失败", 40100);
            }
        });
    }

    public interface RequestService {
        @GET
        Call<ResponseBody> getWithQuery(@Url String base_url, @HeaderMap Map<String, String> headers, @QueryMap Map<String, String> queryParams);

        @POST
        Call<ResponseBody> postJson(@Url String base_url, @HeaderMap Map<String, String> headers, @Body RequestBody strJson);

        @FormUrlEncoded
        @POST
        Call<ResponseBody> postForm(@Url String base_url, @HeaderMap Map<String, String> headers, @FieldMap Map<String, String> queryParams);
    }
}
