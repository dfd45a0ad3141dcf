package com.zaltatro.android.app.flexowebview;

import android.content.Context;
import android.webkit.WebView;

/**
 * Stand-in for the bank's identity check SDK, which would add its helpers to the bank's face
 * check web page: that SDK is not available here, so the page loads as it is.
 */
public class WebankInjector {
    private static final WebankInjector INSTANCE = new WebankInjector();

    public static WebankInjector getInstance() {
        return INSTANCE;
    }

    public void inject(WebView webView, Context context) {
    }
}
