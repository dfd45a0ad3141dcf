/*
 * Hooks onPageFinished so the URL reaches DataCollector.trackPage once WebView reports the load
 * done.
 */
package com.zaltatro.common.datacollect.view.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zaltatro.common.datacollect.DataCollector;

/**
 * A WebViewClient that collects each page shown.
 */
public class DataCollectWebViewClient extends WebViewClient {

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Runs after super, so the default handling is unchanged.
        DataCollector.getInstance().trackPage(url);
    }
}
