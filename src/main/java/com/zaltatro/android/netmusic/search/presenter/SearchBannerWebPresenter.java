package com.zaltatro.android.netmusic.search.presenter;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.zaltatro.android.common.delegate.DelegateFragment;

/**
 * The web banner over a search's results: a web page of the banner's size (scaled to the page's width) at the top
 * of the results. isBannerClosed is set once the user closed it, and no banner shows again.
 */
public class SearchBannerWebPresenter {
    public static boolean isBannerClosed;

    private final DelegateFragment fragment;
    private final ViewGroup container;
    private WebView webView;
    private String keyword;
    private int width;
    private int height;

    public SearchBannerWebPresenter(DelegateFragment fragment, ViewGroup container) {
        this.fragment = fragment;
        this.container = container;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void load(String url) {
        if (webView == null) {
            webView = new WebView(fragment.getContext());
        }
        if (webView.getParent() == null) {
            int viewWidth = fragment.getResources().getDisplayMetrics().widthPixels;
            int viewHeight = width > 0 ? viewWidth * height / width : ViewGroup.LayoutParams.WRAP_CONTENT;
            container.addView(webView, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewHeight));
        }
        webView.loadUrl(url);
    }

    public void release() {
        if (webView != null) {
            container.removeView(webView);
            webView.destroy();
            webView = null;
        }
    }
}
