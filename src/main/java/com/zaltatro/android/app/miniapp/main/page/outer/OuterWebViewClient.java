/*
 * Handles a mini-app's outer web page. Navigations that UrlRouter accepts are kept out of the
 * WebView, and resource requests that DiskSpaceUtils rejects get an empty response. The
 * MiniAppManager inject script runs once per page, and page errors and finished loads go to the
 * PageEventListener. The injected flag ties onPageStarted, which clears it, to onLoadResource,
 * which sets it. Both shouldInterceptRequest overloads share getBlockedResponse, so the URL check
 * is the same on older and newer Android versions.
 */
package com.zaltatro.android.app.miniapp.main.page.outer;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zaltatro.android.app.miniapp.MiniAppManager;
import com.zaltatro.android.app.miniapp.main.page.PageEventListener;
import com.zaltatro.android.app.miniapp.utils.DiskSpaceUtils;
import com.zaltatro.android.app.miniapp.utils.UrlRouter;
import com.zaltatro.common.utils.DebugLog;

public class OuterWebViewClient extends WebViewClient {
    private PageEventListener listener;

    /**
     * Starts false, so the very first page also gets the script on its first resource load.
     */
    private boolean injected;

    OuterWebViewClient(PageEventListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true means the router has taken the URL and the WebView does not load it;
        // otherwise the default handling decides.
        if (UrlRouter.handleUrl(view.getContext(), url)) {
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    /**
     * Lollipop-and-later overload; it reduces the request to its URL string so the same block
     * check as the string overload applies.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        if(DebugLog.isDebug){
            DebugLog.d("kg_url_miniapp",String.format("url=%s",url));
        }
        WebResourceResponse response = getBlockedResponse(view.getContext(), url);
        // A null block result means the URL is allowed, so the default handling runs and the
        // request loads normally.
        if (response == null) {
            return super.shouldInterceptRequest(view, request);
        } else {
            return response;
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        if(DebugLog.isDebug){
            DebugLog.d("kg_url_miniapp",String.format("url=%s",url));
        }
        WebResourceResponse response = getBlockedResponse(view.getContext(), url);
        if (response == null) {
            return super.shouldInterceptRequest(view, url);
        } else {
            return response;
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // The listener can be null, so error reporting is skipped without one; the base handling
        // still runs first.
        if (listener != null) {
            listener.onPageError();
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        if (DebugLog.isDebug)
            DebugLog.i("OuterWebViewClient", "onLoadResource hasInject:" + injected);

        // The flag is reset when a page starts, so the script is injected on the first resource
        // load of each page.
        if (!injected) {
            injected = true;
            // The script is run as a javascript: URL in the page that is loading, not as a new
            // navigation.
            view.loadUrl("javascript:" + MiniAppManager.getInstance().getInjectScript());

        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        injected = false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (listener != null) {
            listener.onPageFinished();
        }
    }

    // Disallowed urls get an empty response so they are not loaded
    private WebResourceResponse getBlockedResponse(Context context, String url) {
        // A response with empty mime type and encoding and no data stream gives the page nothing
        // for that request.
        if (!DiskSpaceUtils.isAllowedUrl(url))
            return new WebResourceResponse("","",null);
        return null;
    }
}
