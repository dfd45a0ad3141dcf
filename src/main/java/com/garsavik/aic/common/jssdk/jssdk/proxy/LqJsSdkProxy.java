/*
 * Bridges page JavaScript and native code through a WebView. Page scripts call callNative, which
 * packs the arguments into a Msg and posts it to a handler on the main looper. handleMsg then
 * hands them to the LqJsSdkMsgProxy. Replies go through callbackJs, which wraps an error code and
 * a result as JSON and runs androidCallJS in the page. destroy clears all three fields, after
 * which calls fail or are ignored.
 */
package com.garsavik.aic.common.jssdk.jssdk.proxy;

import android.os.Looper;
import android.os.Message;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.garsavik.aic.common.jssdk.jssdk.impl.LogUtil;
import com.garsavik.aic.common.jssdk.jssdk.impl.LqJsSdkErrorCode;
import com.garsavik.aic.common.util.WeakHandler;

import java.util.HashMap;
import java.util.Map;

public class LqJsSdkProxy implements WeakHandler.IHandler{

    private LqJsSdkMsgProxy proxy;
    private WebView webView;
    private WeakHandler mainThreadHandler;

    public LqJsSdkProxy(LqJsSdkMsgProxy proxy, WebView webView) {
        this.proxy = proxy;
        mainThreadHandler = new WeakHandler(Looper.getMainLooper(), this);
        this.webView = webView;
    }

    @Override
    public void handleMsg(Message msg) {
        // obj holds the Msg built in callNative.
        Msg m = (Msg)(msg.obj);
        try {
            proxy.onMsg(m.handlerName, m.requestId, m.requestMsg);
        } catch (Exception e) {
            LogUtil.log("proxy handler handle msg bug error!" + (e == null ? "null" : e.getMessage()));
            callbackJs(LqJsSdkErrorCode.ERROR.setErrorMsg("handle msg but proxy has destroyed"), m.requestId, null);
        }
    }

    @JavascriptInterface
    public void callNative(String handlerName, String requestMsg, String requestId){
        // Both fields are nulled by destroy; the error reply below then does nothing, since
        // callbackJs returns early when webView is also null.
        if (proxy == null || mainThreadHandler == null) {
            LogUtil.log("handle msg but proxy has destroyed");
            callbackJs(LqJsSdkErrorCode.ERROR.setErrorMsg("handle msg but proxy has destroyed"), requestId, null);
        } else {
            //send handler message
            LogUtil.log("received js msg ! requestId:" + requestId);
            // JavascriptInterface calls arrive on a WebView background thread, so the work is
            // posted to the main looper instead of being run here.
            Msg msg = new Msg(handlerName, requestId, requestMsg);
            Message message = new Message();
            message.obj = msg;
            mainThreadHandler.sendMessage(message);
        }
    }

    public void callbackJs(LqJsSdkErrorCode errorCode, String requestId, Object obj) {
        if (webView == null) return;
        if (obj == null) {
            //empty map
            obj = new HashMap<String, Object>();
        }
        // The reply has errorCode, errorMessage and result; a null result was replaced above, so
        // result serializes as {}.
        Map<String, Object> backObj = new HashMap<>();
        backObj.put("errorCode", errorCode.getErrorCode());
        backObj.put("errorMessage", errorCode.getErrorMsg());
        backObj.put("result", obj);
        webView.loadUrl(buildResponseJs(requestId, JSON.toJSONString(backObj)));
    }

    public void destroy() {
        proxy = null;
        mainThreadHandler = null;
        webView = null;
    }

    private String buildResponseJs(String requestId, String msg) {
        LogUtil.log("callback js: \n" + "requestId: \n" + requestId + "msg: \n" + LogUtil.formatToJson(msg));
        msg = escapeJsString(msg);
        // Example: requestId r1 and message {"a":1} give
        // javascript:androidCallJS('{\"a\":1}','r1'); a null requestId appears as 'null'.
        String res = "javascript:androidCallJS('" + msg + "','" + escapeJsString(requestId) + "')";
        LogUtil.log("call back:" + res);
        return res;
    }

    private static String escapeJsString(String value) {
        if (value == null) return null;
        // Backslashes are doubled first, so the backslashes added by the later replacements are
        // not doubled again.
        value = value.replace("\\", "\\\\");
        value = value.replace("\"", "\\\"");
        value = value.replace("\'", "\\\'");
        value = value.replace("\n", "\\n");
        value = value.replace("\r", "\\r");
        value = value.replace("\f", "\\f");
        // U+2028 and U+2029 end lines inside older JavaScript string literals, so they are escaped
        // like \n.
        value = value.replace("\u2028", "\\u2028");
        value = value.replace("\u2029", "\\u2029");
        return value;
    }

    private class Msg {
        private String handlerName;
        private String requestId;
        private String requestMsg;

        public Msg(String handlerName, String requestId, String requestMsg) {
            this.handlerName = handlerName;
            this.requestId = requestId;
            this.requestMsg = requestMsg;
        }
    }
}
