package com.zaltatro.android.app.miniapp.api.net;

import android.content.Context;
import android.text.TextUtils;

import c.b_2;
import c.c.f;
import c.c.j;
import c.c.o;
import c.c.y;
import c.s;
import c.t;

import com.zaltatro.android.app.miniapp.api.BaseApi;
import com.zaltatro.android.app.miniapp.engine.interfaces.IJSCallback;
import com.zaltatro.android.app.miniapp.utils.HeaderConverter;
import com.zaltatro.android.app.miniapp.utils.CopyRecords;
import com.zaltatro.common.utils.KGLog;

import d.ab;
import d.u;
import d.z;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves the single "request" event. It sends an HTTP GET or POST for the mini app and returns
 * data, statusCode and header.
 */
public class RequestApi extends BaseApi {
    private static final String KEY_request = "request";

    private static final String PARAM_url = "url";// 请求网址
    private static final String PARAM_header = "header";// 请求头
    private static final String PARAM_data = "data";// 请求入参
    private static final String PARAM_method = "method";// 请求方法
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
        // A missing url comes back as "" and is rejected below. A missing method defaults to GET,
        // but an explicit empty method fails.
        String url = params.optString(PARAM_url);
        JSONObject header = params.optJSONObject(PARAM_header);
        String data = params.optString(PARAM_data);
        String method = params.optString(PARAM_method, METHOD_GET);
        // With "json", the body must parse as a JSON object. Any other dataType returns the raw
        // body text.
        String dataType = params.optString(PARAM_dataType, "json");

        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(method)) {
            if (KGLog.DEBUG) {
                KGLog.warn("kg_miniapp", String.format("请求失败，请检查参数 url: %s, method: %s", url, method));
            }
            callback.onFail();
            return;
        }

        // The url must pass CopyRecords.isUrlAllowed before any request is built.
        if (!CopyRecords.isUrlAllowed(url)) {
            callback.onFail();
            return;
        }

        // A new service instance is built on every invoke.
        RequestService net = new t.a_2()
                .b("MiniAppNet")
                .a(new String[]{"http://www.music.example/"})
                .a(c.b.a.a_2.a())
                .b()
                .a(RequestService.class);

        // header 参数
        Map<String, String> headerMap = HeaderConverter.jsonToMap(header);

        // 请求
        b_2<ab> call;

        // The method is compared ignoring case, so "get" and "post" are accepted; any other method
        // fails.
        if (METHOD_GET.equalsIgnoreCase(method)) {
            // GET
            // 参数
            Map<String, Object> dataMap = HeaderConverter.parseToMap(data);
            Map<String, String> queryMap = HeaderConverter.toStringMap(dataMap);
            call = net.getWithQuery(url, headerMap, queryMap);
        } else if (METHOD_POST.equalsIgnoreCase(method)) {
            // POST
            if (headerMap.containsKey(PARAM_contentType)) {

                // POST needs a non-empty Content-Type header. Only the JSON and form types below
                // are sent; everything else fails.
                String contentType = headerMap.get(PARAM_contentType);
                if (!TextUtils.isEmpty(contentType)) {
                    // This matches when the header value is contained in the literal.
                    // "application/json" matches, but "application/json; charset=utf-8" does not
                    // and ends in the unsupported branch.
                    if ("application/json".contains(contentType)) {
                        // json格式
                        call = net.postJson(url, headerMap, z.a(u.a(contentType), data));
                    } else if ("application/x-www-form-urlencoded".contains(contentType)) {
                        // form格式
                        Map<String, Object> dataMap = HeaderConverter.parseToMap(data);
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

        call.a(new c.d_2<ab>() {
            @Override
            public void a(b_2<ab> call, s<ab> response) {
                try {
                    String strRespBody;
                    byte[] respByte;
                    ab respBody;
                    respBody = response.d();
                    // With no body, the text is "", which fails parsing when dataType is "json".
                    if (respBody == null) {
                        strRespBody = "";
                        respByte = null;
                    } else {
                        respByte = respBody.h();
                        strRespBody = new String(respByte);
                    }

                    Set<Map.Entry<String, List<String>>> headerSet = response.e().c().entrySet();
                    JSONObject retHeader = new JSONObject();
                    try {
                        // A header with several values is joined with ";", for example values a
                        // and b give "a;b". A header with no values gives "".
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
                    // With "json", a body that is empty, an array or plain text throws here. It is
                    // reported as "解析错误" 40100 even though the request itself completed.
                    retJson.put("data", "json".equals(dataType) ? new JSONObject(strRespBody) : strRespBody);
                    retJson.put("statusCode", response.a());
                    retJson.put("header", retHeader);
                    callbackSuccessJsonObj(retJson, callback);
                } catch (Exception e) {
                    callback.onFail("解析错误", 40100);
                }
            }

            @Override
            public void a(b_2<ab> call, Throwable t) {
                callback.onFail("请求失败", 40100);
            }
        });
    }

    /**
     * Each method has an empty path, so the full target comes from the base_url argument.
     */
    public interface RequestService {
        @f(a = "")
        b_2<ab> getWithQuery(@y String base_url, @j Map<String, String> headers, @c.c.u Map<String, String> queryParams);

        @o(a = "")
        b_2<ab> postJson(@y String base_url, @j Map<String, String> headers, @c.c.a_2 z strJson);

        @o(a = "")
        b_2<ab> postForm(@y String base_url, @j Map<String, String> headers, @c.c.u Map<String, String> queryParams);
    }
}
