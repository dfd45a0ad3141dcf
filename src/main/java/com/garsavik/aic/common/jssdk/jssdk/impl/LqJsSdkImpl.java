/*
 * Bridges JavaScript in an Android WebView to a native handler. The constructor sets up the
 * WebView's settings and user agent and exposes a proxy object to page scripts. Each page message
 * reaches msgProxy.onMsg with a handler name, a request id and a JSON string. onMsg rejects the
 * call unless the instance is still valid, the WebView exists and the page URL passes the host
 * allow-list; handOutMsg then parses the JSON for that name, checks its version and required
 * fields, and passes typed arguments to the registered LqJsSdkMsgHandler. Every reply, whether
 * from a failed check or from the handler through lqJsSdkCallback, goes through callbackJs, which
 * sends it via the proxy and drops the request id from requestIdList, and setLqJsSdkMsgHandler and
 * addWhitHost must run before pages send messages.
 */
package com.garsavik.aic.common.jssdk.jssdk.impl;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alibaba.fastjson.TypeReference;
import com.garsavik.aic.common.jssdk.jssdk.LqJsSdk;
import com.garsavik.aic.common.jssdk.jssdk.callback.LqJsSdkCallback;
import com.garsavik.aic.common.jssdk.jssdk.handler.LqJsSdkMsgHandler;
import com.garsavik.aic.common.jssdk.jssdk.impl.dto.AppInfoDto;
import com.garsavik.aic.common.jssdk.jssdk.impl.dto.AppListDataDto;
import com.garsavik.aic.common.jssdk.jssdk.impl.dto.JsMsgDto;
import com.garsavik.aic.common.jssdk.jssdk.impl.dto.LevelDto;
import com.garsavik.aic.common.jssdk.jssdk.impl.dto.OrderDataDto;
import com.garsavik.aic.common.jssdk.jssdk.impl.dto.RecordDto;
import com.garsavik.aic.common.jssdk.jssdk.impl.dto.RunTimeDto;
import com.garsavik.aic.common.jssdk.jssdk.impl.dto.ShareDataDto;
import com.garsavik.aic.common.jssdk.jssdk.proxy.LqJsSdkMsgProxy;
import com.garsavik.aic.common.jssdk.jssdk.proxy.LqJsSdkProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A request id is pending in requestIdList from the moment onMsg accepts a message until
 * callbackJs replies to it, so validatedRequestId tells a handler whether a reply is still owed.
 */
public class LqJsSdkImpl implements LqJsSdk {

    /**
     * Set by the constructor and released by destroy; nothing else in this class reads it.
     */
    private Context context;
    private WebView webView;
    private LqJsSdkMsgHandler lqJsSdkMsgHandler;
    /**
     * Holds the user agent read before the SDK suffix was appended, so destroy can give the
     * WebView back its earlier user agent.
     */
    private String defaultUa;

    /**
     * Holds each request id at most once, because addRequestId skips ids already present; it is
     * protected, so subclasses can reach it directly.
     */
    protected List<String> requestIdList = new ArrayList<>();

    /**
     * Checked first in onMsg. Once destroy clears it, every later message gets an ERROR reply and
     * never reaches the handler.
     */
    private boolean validated = false; // 实例是否有效，destroy 后为 false

    /**
     * Entries are compared by hostMatches. An entry "*" admits every page, and an empty or null
     * entry matches nothing.
     */
    private List<String> hostWhiteList;

    /**
     * The same object is registered with addJavascriptInterface and used by callbackJs to answer.
     * destroy calls its destroy method but leaves the field set.
     */
    private LqJsSdkProxy proxy; // js代理入口

    /*********************实现接口拆分：底下接口由js代理触发********************/

    private LqJsSdkMsgProxy msgProxy = new LqJsSdkMsgProxy() {

        // The checks run in a fixed order. The destroyed case replies before the id is registered,
        // so its removeRequestId does nothing. Every later failure replies after registration and
        // so unregisters the id.
        @Override
        public void onMsg(final String handlerName, final String requestId, final String msg) {

            if (!validated) {
                LogUtil.log("handle msg but sdk has destroyed");
                callbackJs(LqJsSdkErrorCode.ERROR.setErrorMsg("jsSDK已被销毁"), requestId, null);
                return;
            }

            // onMsg方法需要callbackJs时，js 提供的 requestId 要主动注册，方便后续查询是否能继续调用callbackJs方法
            addRequestId(requestId);

            // webView can only be null after destroy, because the constructor dereferences it.
            // This branch covers a destroy that lands after the validated check above.
            if (webView == null) {
                // webView have destroy;
                LogUtil.log("handle msg but webViews has destroyed");
                callbackJs(LqJsSdkErrorCode.ERROR.setErrorMsg("webView 已销毁"), requestId, null);
                return;
            }

            // Any exception raised while checking or dispatching ends in the catch below with an
            // ERROR reply. This includes a ClassCastException or NullPointerException from the
            // casts in handOutMsg, or a null handlerName reaching its switch.
            try {

                LogUtil.log("handler js msg:\n requestId:" + requestId);

                // 检测只有白名单交互
                if (!hostIsWhiteList(webView.getUrl())) {
                    // The URL is read from the WebView at the moment of the call, so a page that
                    // has navigated elsewhere is judged by its current address. A refused page
                    // gets NOT_ALLOW and its message never reaches handOutMsg.
                    callbackJs(LqJsSdkErrorCode.NOT_ALLOW, requestId, null);
                    LogUtil.log("无权限调用Api");
                    return;
                }

                handOutMsg(handlerName, requestId, msg);

            } catch (Exception e) {
                // getMessage may return null, which the string concatenation below renders as the
                // text null.
                String errorMsg = e == null ? "null" : e.getMessage();
                // handOutError informs the handler when one is set. The ERROR reply on the next
                // line is sent in either case.
                handOutError(requestId, "分发消息出错" + errorMsg, e);
                callbackJs(LqJsSdkErrorCode.ERROR.setErrorMsg("调用Api错误" + errorMsg), requestId, null);
                LogUtil.log(errorMsg);
            }
        }
    };

    /*************************实现接口拆分：底下接口由调用者触发*********************/
    private LqJsSdkCallback lqJsSdkCallback = new LqJsSdkCallback() {
        // Handlers receive this object and may call it later. Because it routes through
        // callbackJs, a handler's reply also removes its request id from requestIdList.
        @Override
        public void onResponse(LqJsSdkErrorCode errorCode, String requestId, Object jsData) {
            callbackJs(errorCode, requestId, jsData);
        }
    };

    /**
     * @param isDebug 测试版本填写true
     */
    public LqJsSdkImpl(Context context, WebView webView, boolean isDebug) {
        LogUtil.setDebug(isDebug);
        this.context = context;
        // The WebView must not be null, since getSettings is called on it below.
        this.webView = webView;
        this.hostWhiteList = new ArrayList<>();

        // 注册js代理入口
        proxy = new LqJsSdkProxy(msgProxy, webView);

        WebSettings webSettings = webView.getSettings();
        // Without JavaScript enabled, page scripts could not run at all, so they could never reach
        // the proxy exposed below.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);//开启DOM Storage
        webSettings.setSupportZoom(false); //不支持缩放
        webSettings.setBuiltInZoomControls(false); //不使用内置的缩放控件
        webSettings.setDisplayZoomControls(false); //隐藏原生的缩放控件
        webSettings.setUseWideViewPort(true); //支持viewport
        webSettings.setAllowFileAccess(false); //禁止WebView使用File协议
        webSettings.setSavePassword(false); //不保存密码

        // 修改UA
        defaultUa = webSettings.getUserAgentString();
        webSettings.setLoadWithOverviewMode(true);
        // The suffix is "/GarsaVik" followed by the SDK version, the same value isAvailableVersion
        // compares messages against. For example, a default agent X and version V give
        // X/GarsaVikV.
        webSettings.setUserAgentString(defaultUa + "/GarsaVik" + LqJsSdkUtil.getJsSdkVersion());

        // setMixedContentMode exists only from API level 21. Compatibility mode lets HTTPS pages
        // load some HTTP content, as the platform decides.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Page scripts reach the proxy as window.nativeAndroid. Registration happens after the
        // settings above and before validated is set.
        webView.addJavascriptInterface(proxy, "nativeAndroid");

        // 启动有效性
        validated = true;
        LogUtil.log("lqSdk 初始化成功...");
    }

    @Override
    public void setLqJsSdkMsgHandler(LqJsSdkMsgHandler lqJsSdkMsgHandler) {
        // Until a handler is set, and also after setting null, handOutMsg answers every message
        // with an ERROR reply.
        this.lqJsSdkMsgHandler = lqJsSdkMsgHandler;
    }

    @Override
    public void addWhitHost(String... hosts) {
        // Entries are appended as given, with no trimming or removal of duplicates. A null array
        // is ignored, but null entries inside it are kept and never match.
        if (hosts != null) {
            for (String host : hosts) {
                hostWhiteList.add(host);
            }
        }
    }

    @Override
    public boolean validated() {
        // False after destroy, and true from the end of the constructor onwards.
        return validated;
    }

    @Override
    public LqJsSdkCallback getLqJsSdkCallback() {
        // Returns the one callback instance created with this object. Handlers get the same
        // instance in every dispatch.
        return lqJsSdkCallback;
    }

    @Override
    public LqJsSdkMsgHandler getLqJsSdkMsgHandler() {
        return lqJsSdkMsgHandler;
    }

    /*************实例销毁   method*************/
    @Override
    public void destroy() {
        // Cleared first, so messages arriving during teardown get the destroyed error in onMsg
        // instead of reaching the handler.
        validated = false;

        if (proxy != null) {
            proxy.destroy();
        }

        context = null;
        if (webView != null) {
            // The user agent read in the constructor is restored before the reference is dropped,
            // so the WebView no longer carries the SDK suffix.
            webView.getSettings().setUserAgentString(defaultUa);
        }
        webView = null;

        lqJsSdkMsgHandler = null;
        // requestIdList and hostWhiteList are left untouched; only references are cleared here.
        msgProxy = null;
    }

    /**
     * Sends the reply through proxy when one is present, then removes requestId from the pending
     * list in every case. After any reply, validatedRequestId returns false for that id.
     */
    private void callbackJs(LqJsSdkErrorCode errorCode, String requestId, Object jsData) {

        if (proxy != null) {
            proxy.callbackJs(errorCode, requestId, jsData);
        }

        removeRequestId(requestId);
    }

    /**
     * 判断主机是否是白名单
     */
    private boolean hostIsWhiteList(String url) {
        // The app's own bundled pages (BAicSdk opens file:///android_asset/D5/) have no host.
        if (hostWhiteList.contains("*") || (url != null && url.startsWith("file:///android_asset/"))) {
            // The wildcard is tested before any host is parsed, so it also admits pages whose URL
            // has no host.
            return true;
        }

        // When no host can be taken from the URL, the page is refused unless one of the rules
        // above already admitted it.
        String host = LqJsSdkUtil.getUrlHost(url);

        if (TextUtils.isEmpty(host)) {
            return false;
        }

        // Any matching entry returns true at once, so the order of entries does not change the
        // result.
        for (String whiteHost : hostWhiteList) {
            if (hostMatches(host, whiteHost)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches either the whole host, ignoring case, or a subdomain of it. With whiteHost
     * "example.com" the suffix is ".example.com" (12 chars), so host "m.example.com" (13 chars)
     * matches from offset 1. "badexample.com" compares "dexample.com" from offset 2 and fails.
     */
    private boolean hostMatches(String host, String whiteHost) {
        if (TextUtils.isEmpty(whiteHost)) {
            return false;
        }
        if (host.equalsIgnoreCase(whiteHost)) {
            return true;
        }
        String suffix = whiteHost.startsWith(".") ? whiteHost : "." + whiteHost;
        // The strict length check means an entry ".example.com" does not match the bare host
        // "example.com": equalsIgnoreCase fails, and the suffix is longer than the host.
        return host.length() > suffix.length()
                && host.regionMatches(true, host.length() - suffix.length(), suffix, 0, suffix.length());
    }

    /**
     * Requires a parsed message whose version equals LqJsSdkUtil.getJsSdkVersion(). A null message
     * also fails, so when parsing yields null every case replies INVALID_VERSION_CODE rather than
     * a parameter error.
     */
    private boolean isAvailableVersion(JsMsgDto jsMsgDto) {
        return jsMsgDto != null && jsMsgDto.getVersion() == LqJsSdkUtil.getJsSdkVersion();
    }

    /**
     * Runs only after onMsg's checks. Each case parses msg into a JsMsgDto with its own payload
     * type and replies INVALID_VERSION_CODE on a version mismatch. It replies a parameter ERROR
     * for missing data or a missing required key. Otherwise it passes the typed values and
     * lqJsSdkCallback to the handler, which owns the reply from then on.
     */
    private void handOutMsg(String handlerName, final String requestId, String msg) {
        if (lqJsSdkMsgHandler == null) {
            LogUtil.log("hand out error msg handler is null !!");
            callbackJs(LqJsSdkErrorCode.ERROR.setErrorMsg("接收对象已销毁"), requestId, null);
            return;
        }

        if (lqJsSdkCallback == null) {
            LogUtil.log("hand out error callback has destroyed !!");
            callbackJs(LqJsSdkErrorCode.ERROR.setErrorMsg("接收对象已销毁"), requestId, null);
            return;
        }

        LogUtil.log("hand out msg: \n handleName:" + handlerName);

        // A null handlerName makes this switch throw, and onMsg's catch turns that into an ERROR
        // reply.
        switch (handlerName) {

            case "getUserInfo":

                LogUtil.log("hand out getUserInfo:" + requestId + " msg:" + msg);

                JsMsgDto<Map<String, Object>> jsMsgDto = JsonUtil.parseObject(msg, new TypeReference<JsMsgDto<Map<String, Object>>>() {
                });

                // 检测版本是否可用
                if (!isAvailableVersion(jsMsgDto)) {
                    callbackJs(LqJsSdkErrorCode.INVALID_VERSION_CODE, requestId, null);
                    return;
                }

                // 检测 data 参数
                if (jsMsgDto == null || jsMsgDto.getData() == null) {
                    // A null jsMsgDto was already rejected by the version check, so only a missing
                    // data object reaches this branch.
                    callbackJs(LqJsSdkErrorCode.ERROR.setErrorMsg("getUserInfo请求参数错误"), requestId, null);
                    LogUtil.log("hand out getUserInfo error, data params error");
                    return;
                }

                // 获取 data 参数
                Map<String, Object> getUserInfoDto = jsMsgDto.getData();

                // 检测 data params 参数
                if (!getUserInfoDto.containsKey("forceUpdate")) {
                    callbackJs(LqJsSdkErrorCode.ERROR.setErrorMsg("getUserInfo请求参数错误"), requestId, null);
                    LogUtil.log("hand out getUserInfo error, data params error");
                    return;
                }

                // 获取data参数的 params 参数
                boolean forceUpdate = (boolean) getUserInfoDto.get("forceUpdate");

                // forceUpdate must be a JSON boolean. A string such as "true" fails the cast, and
                // a null value fails unboxing; both end in onMsg's ERROR reply.
                lqJsSdkMsgHandler.getUserInfo(webView, requestId, forceUpdate, lqJsSdkCallback);

                break;

            case "goDeeplink":

                LogUtil.log("hand out goDeeplink:" + requestId + " msg:" + msg);

                JsMsgDto<Map<String, Object>> goDeeplinkDto = JsonUtil.parseObject(msg, new TypeReference<JsMsgDto<Map<String, Object>>>() {
                });

                // 检测版本是否可用
                if (!isAvailableVersion(goDeeplinkDto)) {
                    callbackJs(LqJsSdkErrorCode.INVALID_VERSION_CODE, requestId, null);
                    return;
                }

                // 检测 data 参数
                if (goDeeplinkDto == null || goDeeplinkDto.getData() == null) {
                    callbackJs(LqJsSdkErrorCode.ERROR.setErrorMsg("goDeeplink请求参数错误"), requestId, null);
                    LogUtil.log("hand out goDeeplink error, data params error");
                    return;
                }

                // 获取 data 参数
                Map<String, Object> deeplinkDto = goDeeplinkDto.getData();

                // 检测 data params 参数
                if (!deeplinkDto.containsKey("deeplink")) {
                    callbackJs(LqJsSdkErrorCode.ERROR.setErrorMsg("goDeeplink请求参数错误"), requestId, null);
                    LogUtil.log("hand out goDeeplink error, data params error");
                    return;
                }

                // 获取data参数的 params 参数
                String deeplink = (String) deeplinkDto.get("deeplink");

                // If the key is present with a null value, deeplink is null and is passed on as it
                // is.
                lqJsSdkMsgHandler.goDeepLink(webView, requestId, deeplink, lqJsSdkCallback);
                break;

            case "shareCustomMsg":

                LogUtil.log("hand out shareCustomMsg:" + requestId + " msg:" + msg);

                JsMsgDto<ShareDataDto> shareDataDto = JsonUtil.parseObject(msg, new TypeReference<JsMsgDto<ShareDataDto>>() {
                });

                if (!isAvailableVersion(shareDataDto)) {
                    callbackJs(LqJsSdkErrorCode.INVALID_VERSION_CODE, requestId, null);
                    return;
                }

                if (shareDataDto == null || shareDataDto.getData() == null) {
                    callbackJs(LqJsSdkErrorCode.ERROR.setErrorMsg("shareCustomMsg参数错误"), requestId, null);
                    LogUtil.log("hand out shareCustomMsg error, data params error");
                    return;
                }

                // Beyond being non-null, the share payload is not checked here; the handler
                // receives the whole object.
                lqJsSdkMsgHandler.shareCustomMsg(webView, requestId, shareDataDto.getData(), lqJsSdkCallback);
                break;

            case "invokeBlhPay":

                LogUtil.log("hand out invokeBlhPay:" + requestId + " msg:" + msg);

                JsMsgDto<OrderDataDto> payDto = JsonUtil.parseObject(msg, new TypeReference<JsMsgDto<OrderDataDto>>() {
                });

                if (!isAvailableVersion(payDto)) {
                    callbackJs(LqJsSdkErrorCode.INVALID_VERSION_CODE, requestId, null);
                    return;
                }

                if (payDto == null || payDto.getData() == null) {
                    callbackJs(LqJsSdkErrorCode.ERROR.setErrorMsg("invokeBlhPay请求参数错误"), requestId, null);
                    LogUtil.log("hand out invokeBlhPay error, data params error");
                    return;
                }

                // The pay and contract cases share the OrderDataDto payload and the same checks,
                // and differ only in the handler method called.
                lqJsSdkMsgHandler.invokeBlhPay(webView, requestId, payDto.getData(), lqJsSdkCallback);
                break;

            case "invokeBlhContract":

                LogUtil.log("hand out invokeBlhContract:" + requestId + " msg:" + msg);

                JsMsgDto<OrderDataDto> contractDto = JsonUtil.parseObject(msg, new TypeReference<JsMsgDto<OrderDataDto>>() {
                });

                if (!isAvailableVersion(contractDto)) {
                    callbackJs(LqJsSdkErrorCode.INVALID_VERSION_CODE, requestId, null);
                    return;
                }

                if (contractDto == null || contractDto.getData() == null) {
                    callbackJs(LqJsSdkErrorCode.ERROR.setErrorMsg("invokeBlhContract 请求参数错误"), requestId, null);
                    LogUtil.log("hand out invokeBlhContract error, data params error");
                    return;
                }

                lqJsSdkMsgHandler.invokeBlhContract(webView, requestId, contractDto.getData(), lqJsSdkCallback);
                break;

            case "getRuntimeInfo":

                // Pages send the name getRuntimeInfo, while the handler method and the log and
                // error texts use getRuntimeEnvInfo.
                LogUtil.log("hand out getRuntimeEnvInfo:" + requestId + " msg:" + msg);

                JsMsgDto<RunTimeDto> envInfoDto = JsonUtil.parseObject(msg, new TypeReference<JsMsgDto<RunTimeDto>>() {
                });

                if (!isAvailableVersion(envInfoDto)) {
                    callbackJs(LqJsSdkErrorCode.INVALID_VERSION_CODE, requestId, null);
                    return;
                }

                if (envInfoDto == null || envInfoDto.getData() == null) {
                    callbackJs(LqJsSdkErrorCode.ERROR.setErrorMsg("getRuntimeEnvInfo请求参数错误"), requestId, null);
                    LogUtil.log("hand out getRuntimeEnvInfo error, data params error");
                    return;
                }

                lqJsSdkMsgHandler.getRuntimeEnvInfo(webView, requestId, envInfoDto.getData(), lqJsSdkCallback);
                break;

            case "getAppInstallStatus":

                LogUtil.log("hand out getAppInstallStatus:" + requestId + " msg:" + msg);

                JsMsgDto<AppListDataDto> appListJsDto = JsonUtil.parseObject(msg, new TypeReference<JsMsgDto<AppListDataDto>>() {
                });

                if (!isAvailableVersion(appListJsDto)) {
                    callbackJs(LqJsSdkErrorCode.INVALID_VERSION_CODE, requestId, null);
                    return;
                }

                if (appListJsDto == null || appListJsDto.getData() == null) {
                    callbackJs(LqJsSdkErrorCode.ERROR.setErrorMsg("getAppInstallStatus参数错误"), requestId, null);
                    LogUtil.log("hand out getAppInstallStatus error, data params error");
                    return;
                }

                lqJsSdkMsgHandler.getAppInstallStatus(webView, requestId, appListJsDto.getData(), lqJsSdkCallback);
                break;

            case "openApp":

                LogUtil.log("hand out openApp:" + requestId + " msg:" + msg);

                JsMsgDto<AppInfoDto> appInfoJsDto = JsonUtil.parseObject(msg, new TypeReference<JsMsgDto<AppInfoDto>>() {
                });

                if (!isAvailableVersion(appInfoJsDto)) {
                    callbackJs(LqJsSdkErrorCode.INVALID_VERSION_CODE, requestId, null);
                    return;
                }

                if (appInfoJsDto == null || appInfoJsDto.getData() == null) {
                    callbackJs(LqJsSdkErrorCode.ERROR.setErrorMsg("openApp参数错误"), requestId, null);
                    LogUtil.log("hand out openApp error, data params error");
                    return;
                }

                // As with the app list case above, only a non-null payload is required; field
                // checks are left to the handler.
                lqJsSdkMsgHandler.openApp(webView, requestId, appInfoJsDto.getData(), lqJsSdkCallback);
                break;

            case "tongjiUmeng":

                LogUtil.log("hand out tongjiUmeng:" + requestId + " msg:" + msg);

                JsMsgDto<Map<String, Object>> tongjiDto = JsonUtil.parseObject(msg, new TypeReference<JsMsgDto<Map<String, Object>>>() {
                });

                if (!isAvailableVersion(tongjiDto)) {
                    callbackJs(LqJsSdkErrorCode.INVALID_VERSION_CODE, requestId, null);
                    return;
                }

                if (tongjiDto == null || tongjiDto.getData() == null) {
                    callbackJs(LqJsSdkErrorCode.ERROR.setErrorMsg("tongjiUmeng请求参数错误"), requestId, null);
                    LogUtil.log("hand out tongjiUmeng error, data params error");
                    return;
                }

                // 获取 data
                Map<String, Object> tongjiParams = tongjiDto.getData();
                // key is required even when its value is null. Only a missing key produces the
                // ERROR reply.
                if (!tongjiParams.containsKey("key")) {

                    callbackJs(LqJsSdkErrorCode.ERROR.setErrorMsg("tongjiUmeng请求参数错误"), requestId, null);
                    LogUtil.log("hand out tongjiUmeng error, data params error");
                    return;
                }

                // key 必须传
                String umengKey = (String) tongjiParams.get("key");

                // value 可传可不传
                String umengValue = tongjiParams.containsKey("value") ? (String) tongjiParams.get("value") : null;

                // value is optional and becomes null when absent. A present non-string value, such
                // as {"key":"k","value":3}, fails the cast and ends in onMsg's ERROR reply.
                lqJsSdkMsgHandler.tongjiUmeng(webView, requestId, umengKey, umengValue, lqJsSdkCallback);
                break;

            case "tongjiTa":

                LogUtil.log("hand out tongjiTa:" + requestId + " msg:" + msg);

                JsMsgDto<Map<String, Object>> tongjiTaDto = JsonUtil.parseObject(msg, new TypeReference<JsMsgDto<Map<String, Object>>>() {
                });

                if (!isAvailableVersion(tongjiTaDto)) {
                    callbackJs(LqJsSdkErrorCode.INVALID_VERSION_CODE, requestId, null);
                    return;
                }

                if (tongjiTaDto == null || tongjiTaDto.getData() == null) {
                    callbackJs(LqJsSdkErrorCode.ERROR.setErrorMsg("tongjiTa请求参数错误"), requestId, null);
                    LogUtil.log("hand out tongjiTa error, data params error");
                    return;
                }

                // 获取 data
                Map<String, Object> tongjiTaParams = tongjiTaDto.getData();

                if (!tongjiTaParams.containsKey("key")) {

                    callbackJs(LqJsSdkErrorCode.ERROR.setErrorMsg("tongjiTa请求参数错误"), requestId, null);
                    LogUtil.log("hand out tongjiTa error, data params error");
                    return;
                }

                // key 必须要传
                String taKey = (String) tongjiTaParams.get("key");

                // value 可选型
                Map<String, Object> taValue = tongjiTaParams.containsKey("value") ? (Map<String, Object>) tongjiTaParams.get("value") : null;

                // When present, value must be a JSON object. For example,
                // {"key":"k","value":{"a":1}} passes a one-entry map, while a string value fails
                // the cast and ends in onMsg's ERROR reply.
                lqJsSdkMsgHandler.tongjiTa(webView, requestId, taKey, taValue, lqJsSdkCallback);
                break;

            case "closeWindow":

                LogUtil.log("hand out closeWindow:" + requestId + " msg:" + msg);

                JsMsgDto<Object> closeWindowDto = JsonUtil.parseObject(msg, new TypeReference<JsMsgDto<Object>>() {
                });

                if (!isAvailableVersion(closeWindowDto)) {
                    callbackJs(LqJsSdkErrorCode.INVALID_VERSION_CODE, requestId, null);
                    return;
                }

                // closeWindow needs only a matching version; its data may be absent or null.
                lqJsSdkMsgHandler.closeWindow(webView, requestId, lqJsSdkCallback);
                break;

            case "hideBackBtn":
                LogUtil.log("hand out hideBackBtn:" + requestId + " msg:" + msg);

                JsMsgDto<Map<String, Object>> hideBackBtnDto = JsonUtil.parseObject(msg, new TypeReference<JsMsgDto<Map<String, Object>>>() {
                });

                if (!isAvailableVersion(hideBackBtnDto)) {
                    callbackJs(LqJsSdkErrorCode.INVALID_VERSION_CODE, requestId, null);
                    return;
                }

                // 检测 data 参数
                if (hideBackBtnDto == null || hideBackBtnDto.getData() == null) {
                    callbackJs(LqJsSdkErrorCode.ERROR.setErrorMsg("hideBackBtn请求参数错误"), requestId, null);
                    LogUtil.log("hand out hideBackBtn error, data params error");
                    return;
                }

                // 获取 data 参数
                Map<String, Object> hidden = hideBackBtnDto.getData();

                // 检测 data params 参数
                if (!hidden.containsKey("hidden")) {
                    callbackJs(LqJsSdkErrorCode.ERROR.setErrorMsg("hideBackBtn请求参数错误"), requestId, null);
                    LogUtil.log("hand out hideBackBtn error, data params error");
                    return;
                }

                // As with forceUpdate, hidden must be a JSON boolean. Any other value or a null
                // ends in the ERROR reply from onMsg's catch.
                boolean hidePageBackBtn = (boolean) hidden.get("hidden");
                lqJsSdkMsgHandler.hideBackBtn(webView, requestId, hidePageBackBtn, lqJsSdkCallback);
                break;

            case "checkPermission":

                LogUtil.log("hand out checkPermission:" + requestId + " msg:" + msg);

                JsMsgDto<Map<String, String>> permissionDto = JsonUtil.parseObject(msg, new TypeReference<JsMsgDto<Map<String, String>>>() {
                });

                if (!isAvailableVersion(permissionDto)) {
                    callbackJs(LqJsSdkErrorCode.INVALID_VERSION_CODE, requestId, null);
                    return;
                }

                // 检测 data 参数
                if (permissionDto == null || permissionDto.getData() == null) {
                    callbackJs(LqJsSdkErrorCode.ERROR.setErrorMsg("permissionTypeDto参数错误"), requestId, null);
                    LogUtil.log("hand out checkPermission error, data params error");
                    return;
                }

                // 获取 data 参数
                Map<String, String> permissionTypeDto = permissionDto.getData();

                if (!permissionTypeDto.containsKey("type")) {

                    callbackJs(LqJsSdkErrorCode.ERROR.setErrorMsg("checkPermission 请求参数错误"), requestId, null);
                    LogUtil.log("hand out checkPermission error, data params error");
                    return;
                }

                // 获取data参数的 params 参数
                String type = permissionTypeDto.get("type");

                // type is null if the key exists with a null value; it is passed on unchecked.
                lqJsSdkMsgHandler.checkPermission(webView, requestId, type, lqJsSdkCallback);

                break;

            case "startRecord":

                LogUtil.log("hand out startRecord:" + requestId + " msg:" + msg);

                JsMsgDto<RecordDto> startDto = JsonUtil.parseObject(msg, new TypeReference<JsMsgDto<RecordDto>>() {
                });

                if (!isAvailableVersion(startDto)) {
                    callbackJs(LqJsSdkErrorCode.INVALID_VERSION_CODE, requestId, null);
                    return;
                }

                if (startDto == null || startDto.getData() == null) {
                    callbackJs(LqJsSdkErrorCode.ERROR.setErrorMsg("startRecord参数错误"), requestId, null);
                    LogUtil.log("hand out startRecord error, data params error");
                    return;
                }

                // The whole RecordDto goes to the handler once it is non-null.
                lqJsSdkMsgHandler.startRecord(webView, requestId, startDto.getData(), lqJsSdkCallback);
                break;

            case "stopRecord":

                LogUtil.log("hand out stopRecord:" + requestId + " msg:" + msg);

                JsMsgDto<Object> stopDto = JsonUtil.parseObject(msg, new TypeReference<JsMsgDto<Object>>() {
                });

                if (!isAvailableVersion(stopDto)) {
                    callbackJs(LqJsSdkErrorCode.INVALID_VERSION_CODE, requestId, null);
                    return;
                }

                // stopRecord needs only a matching version; its data is not read.
                lqJsSdkMsgHandler.stopRecord(webView, requestId, lqJsSdkCallback);
                break;

            case "playVoice":

                LogUtil.log("hand out playVoice:" + requestId + " msg:" + msg);

                JsMsgDto<Map<String, String>> playDto = JsonUtil.parseObject(msg, new TypeReference<JsMsgDto<Map<String, String>>>() {
                });

                if (!isAvailableVersion(playDto)) {
                    callbackJs(LqJsSdkErrorCode.INVALID_VERSION_CODE, requestId, null);
                    return;
                }

                // 检测 data 参数
                if (playDto == null || playDto.getData() == null) {
                    callbackJs(LqJsSdkErrorCode.ERROR.setErrorMsg("playVoice参数错误"), requestId, null);
                    LogUtil.log("hand out playVoice error, data params error");
                    return;
                }

                // 获取 data 参数
                Map<String, String> playVoiceDto = playDto.getData();

                if (!playVoiceDto.containsKey("audioPath")) {

                    callbackJs(LqJsSdkErrorCode.ERROR.setErrorMsg("playVoice请求参数错误"), requestId, null);
                    LogUtil.log("hand out playVoice error, data params error");
                    return;
                }

                // 获取data参数的 params 参数
                String audioPath = playVoiceDto.get("audioPath");

                lqJsSdkMsgHandler.playVoice(webView, requestId, audioPath, lqJsSdkCallback);
                break;

            case "stopVoice":

                LogUtil.log("hand out stopVoice:" + requestId + " msg:" + msg);

                JsMsgDto<Map<String, String>> stopVoiceDto = JsonUtil.parseObject(msg, new TypeReference<JsMsgDto<Map<String, String>>>() {
                });

                if (!isAvailableVersion(stopVoiceDto)) {
                    callbackJs(LqJsSdkErrorCode.INVALID_VERSION_CODE, requestId, null);
                    return;
                }

                // 检测 data 参数
                if (stopVoiceDto == null || stopVoiceDto.getData() == null) {
                    // This case reuses the playVoice error texts and log lines, so a bad stopVoice
                    // message shows up under the playVoice name.
                    callbackJs(LqJsSdkErrorCode.ERROR.setErrorMsg("playVoice参数错误"), requestId, null);
                    LogUtil.log("hand out playVoice error, data params error");
                    return;
                }

                // 获取 data 参数
                Map<String, String> stopVoice = stopVoiceDto.getData();

                if (!stopVoice.containsKey("audioPath")) {
                    callbackJs(LqJsSdkErrorCode.ERROR.setErrorMsg("playVoice请求参数错误"), requestId, null);
                    LogUtil.log("hand out playVoice error, data params error");
                    return;
                }

                // 获取data参数的 params 参数
                String audioPathStop = stopVoice.get("audioPath");

                // audioPathStop may be null if the key holds a null value, as in playVoice.
                lqJsSdkMsgHandler.stopVoice(webView, requestId, audioPathStop, lqJsSdkCallback);
                break;

            case "nextLevel":

                LogUtil.log("hand out nextLevel:" + requestId + " msg:" + msg);

                JsMsgDto<LevelDto> levelDto = JsonUtil.parseObject(msg, new TypeReference<JsMsgDto<LevelDto>>() {
                });

                if (!isAvailableVersion(levelDto)) {
                    callbackJs(LqJsSdkErrorCode.INVALID_VERSION_CODE, requestId, null);
                    return;
                }

                if (levelDto == null || levelDto.getData() == null) {
                    callbackJs(LqJsSdkErrorCode.ERROR.setErrorMsg("levelDto参数错误"), requestId, null);
                    LogUtil.log("hand out nextLevel error, data params error");
                    return;
                }

                // The whole LevelDto goes to the handler once it is non-null.
                lqJsSdkMsgHandler.nextLevel(webView, requestId, levelDto.getData(), lqJsSdkCallback);
                break;

            default:

                LogUtil.log("handle msg but handlerName not support !!");

                // Unknown names are answered through lqJsSdkCallback, which calls callbackJs. The
                // INVALID_HANDLER_NAME reply therefore also removes the request id.
                lqJsSdkCallback.onResponse(LqJsSdkErrorCode.INVALID_HANDLER_NAME, requestId, null);
                break;
        }
    }

    /**
     * With a handler set, the error goes only to handleError and nothing is replied from here.
     * Without one, an ERROR reply goes through the callback, which also clears the request id.
     */
    private void handOutError(String requestId, String errorMsg, Throwable throwable) {
        if (lqJsSdkMsgHandler != null) {
            lqJsSdkMsgHandler.handleError(errorMsg, throwable);
        } else if (lqJsSdkCallback != null) {
            lqJsSdkCallback.onResponse(LqJsSdkErrorCode.ERROR.setErrorMsg(errorMsg), requestId, null);
        }
    }

    /**
     * 添加js传递过来的json RequestId
     */
    public void addRequestId(String requestId) {
        // Skips ids that are already pending, so a page reusing an id keeps a single entry. A null
        // id can be stored too, since ArrayList accepts null.
        if (!validatedRequestId(requestId)) {
            requestIdList.add(requestId);
        }
    }

    /**
     * 删除 js json RequestId
     */
    public void removeRequestId(String requestId) {
        // Removes the first matching entry. The contains check first makes removing an unknown id
        // a no-op.
        if (validatedRequestId(requestId)) {
            requestIdList.remove(requestId);
        }
    }

    @Override
    public boolean validatedRequestId(String requestId) {
        // A linear search of the pending list. It is true from onMsg's registration of an id until
        // callbackJs answers it.
        return requestIdList.contains(requestId);
    }

}
