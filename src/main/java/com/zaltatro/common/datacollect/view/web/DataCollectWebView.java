/*
 * URLs loaded through loadUrl(String) are tracked as views before WebView loads them; the overload
 * that takes extra headers is not overridden, so those loads are not tracked.
 */
package com.zaltatro.common.datacollect.view.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.zaltatro.common.datacollect.DataCollector;

/**
 * A WebView whose page loads are collected as page views.
 */
public class DataCollectWebView extends WebView {

    public DataCollectWebView(Context context) {
        super(context);
    }

    public DataCollectWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DataCollectWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void loadUrl(String url) {
        // Tracking comes first, so a URL is recorded even if its load later fails.
        DataCollector.getInstance().trackView(url);
        super.loadUrl(url);
    }
}
