/*
 * A static entry point that callers hand a WebView to.
 */
package com.zaltatro.common.security.webview;

import android.webkit.WebView;

public class JsInterfaceGuard {
    public static void removeJavascriptInterface(WebView webView) {
    }
}
