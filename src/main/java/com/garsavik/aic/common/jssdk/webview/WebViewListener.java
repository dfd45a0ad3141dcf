package com.garsavik.aic.common.jssdk.webview;

import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * Page events from the SDK WebView. A shouldOverride method returns true when the listener handles
 * the URL itself, false to let the WebView load it; newProgress runs 0 to 100.
 */
public interface WebViewListener {
    /**
     * when page started
     */
    void onPageStarted(WebView view, String url, Bitmap favicon);

    /**
     * when page progressed in loading
     */
    void onProgressChanged(WebView view, int newProgress);

    /**
     * when page finished loading
     */
    void onPageFinished(boolean isAutoLogin, WebView view, String url);

    /**
     * whether to override loading of a http url
     */
    boolean shouldOverrideHttpUrlLoading(WebView webView, String url);

    /**
     * whether to override loading of a wx mini program url
     */
    boolean shouldOverrideWxMiniProgramUrlLoading(WebView webView, String url, int appId, String userName);

    /**
     * whether to override loading of a deeplink url
     */
    boolean shouldOverrideDeepLinkUrlLoading(WebView webView, String url);

    /**
     * when a download starts
     */
    void onDownloadStart(String url, String userAgent, String contentDisposition, String md, long length);

    /**
     * when page receive title
     */
    void onReceivedTitle(WebView webView, String title);
}
