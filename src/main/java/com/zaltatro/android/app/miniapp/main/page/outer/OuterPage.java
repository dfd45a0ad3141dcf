package com.zaltatro.android.app.miniapp.main.page.outer;

import android.os.Bundle;
import android.support.v4.app.FragmentCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zaltatro.android.app.miniapp.engine.JSInterface;
import com.zaltatro.android.app.miniapp.engine.interfaces.IBridge;
import com.zaltatro.android.app.miniapp.main.page.PageEventListener;
import com.zaltatro.android.app.miniapp.main.page.PageHost;
import com.zaltatro.android.app.miniapp.utils.MiniAppUtils;

/**
 * A package mini-app's web page in the mini-app host activity: its unpacked package's page (or
 * its online page), loaded through OuterWebViewClient; with a bridge, the page's script reaches
 * it as "KugouMiniApp".
 */
public class OuterPage extends FragmentCompat implements PageHost {

    private WebView webView;
    private PageEventListener pageListener;
    private IBridge bridge;
    private String[] pending;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(inflater.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new OuterWebViewClient(pageListener));
        if (bridge != null) {
            webView.addJavascriptInterface(new JSInterface(bridge), "KugouMiniApp");
        }
        return webView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (pending != null) {
            loadMiniApp(pending[0], pending[1]);
        }
    }

    @Override
    public void setPageListener(PageEventListener pageListener) {
        this.pageListener = pageListener;
    }

    @Override
    public void setBridge(IBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void loadMiniApp(String appId, String path) {
        if (webView == null) {
            pending = new String[]{appId, path};
        } else {
            pending = null;
            MiniAppUtils.loadInWebView(webView, appId, path);
        }
    }

    @Override
    public boolean handleBackPress() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}
