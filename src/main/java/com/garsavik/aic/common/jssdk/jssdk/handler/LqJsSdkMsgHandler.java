/*
 * Host-side handler for the JavaScript bridge calls. Each page action method receives the WebView,
 * the request id of the call and a LqJsSdkCallback, so an implementation can answer later and tag
 * its reply with that id. Arguments arrive already typed, either as plain values or as DTOs from
 * the impl.dto package. handleError, onResume and destroyed take no WebView or callback; they
 * serve error reporting and lifecycle rather than page requests.
 */
package com.garsavik.aic.common.jssdk.jssdk.handler;

import android.webkit.WebView;

import com.garsavik.aic.common.jssdk.jssdk.callback.LqJsSdkCallback;
import com.garsavik.aic.common.jssdk.jssdk.impl.dto.AppInfoDto;
import com.garsavik.aic.common.jssdk.jssdk.impl.dto.AppListDataDto;
import com.garsavik.aic.common.jssdk.jssdk.impl.dto.LevelDto;
import com.garsavik.aic.common.jssdk.jssdk.impl.dto.OrderDataDto;
import com.garsavik.aic.common.jssdk.jssdk.impl.dto.RecordDto;
import com.garsavik.aic.common.jssdk.jssdk.impl.dto.RunTimeDto;
import com.garsavik.aic.common.jssdk.jssdk.impl.dto.ShareDataDto;

import java.util.Map;

public interface LqJsSdkMsgHandler {

    /**
     * The data stays a raw string here, while most other calls receive a parsed DTO or a typed
     * value.
     */
    void checkPermission(WebView webView, String requestId, String data, LqJsSdkCallback callback);

    void closeWindow(WebView webView, String requestId, LqJsSdkCallback callback);

    void hideBackBtn(WebView webView, String requestId, boolean hide, LqJsSdkCallback callback);

    void openApp(WebView webView, String requestId, AppInfoDto dto, LqJsSdkCallback callback);

    void goDeepLink(WebView webView, String requestId, String deepLink, LqJsSdkCallback callback);

    void invokeBlhPay(WebView webView, String requestId, OrderDataDto dto, LqJsSdkCallback callback);

    void invokeBlhContract(WebView webView, String requestId, OrderDataDto dto, LqJsSdkCallback callback);

    void getRuntimeEnvInfo(WebView webView, String requestId, RunTimeDto dto, LqJsSdkCallback callback);

    void tongjiUmeng(WebView webView, String requestId, String key, String value, LqJsSdkCallback callback);

    /**
     * Unlike tongjiUmeng, which takes one string value per key, this takes a map of values for its
     * key.
     */
    void tongjiTa(WebView webView, String requestId, String key, Map<String, Object> map, LqJsSdkCallback callback);

    /**
     * Gets the handler name along with the throwable, so a failure can be traced back to the
     * bridge call that raised it.
     */
    void handleError(String handlerName, Throwable throwable);

    void onResume();

    void destroyed();

    void startRecord(WebView webView, String requestId, RecordDto dto, LqJsSdkCallback callback);

    void stopRecord(WebView webView, String requestId, LqJsSdkCallback callback);

    void playVoice(WebView webView, String requestId, String url, LqJsSdkCallback callback);

    void stopVoice(WebView webView, String requestId, String url, LqJsSdkCallback callback);

    void getUserInfo(WebView webView, String requestId, boolean reset, LqJsSdkCallback callback);

    void getAppInstallStatus(WebView webView, String requestId, AppListDataDto dto, LqJsSdkCallback callback);

    void shareCustomMsg(WebView webView, String requestId, ShareDataDto dto, LqJsSdkCallback callback);

    void nextLevel(WebView webView, String requestId, LevelDto dto, LqJsSdkCallback callback);
}
