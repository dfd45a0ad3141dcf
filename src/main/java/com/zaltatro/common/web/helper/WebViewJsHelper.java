package com.zaltatro.common.web.helper;

import android.webkit.WebView;

/** Takes from a WebView the script interfaces that the system's own WebView adds to every page. */
public class WebViewJsHelper {

    private static final String[] SYSTEM_INTERFACES = {
            "searchBoxJavaBridge_", "accessibility", "accessibilityTraversal"};

    public static void removeJavascriptInterface(WebView webView) {
        if (webView == null) {
            return;
        }
        for (String name : SYSTEM_INTERFACES) {
            webView.removeJavascriptInterface(name);
        }
    }
}
