package com.zaltatro.android.app.miniapp.main.page.outer;

import android.os.Bundle;
import android.support.v4.app.FragmentCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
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
    private RedDotListener redDotListener;
    private boolean needResetJSBridge;
    private String pendingUrl;

    /** Told whether the mini-app's menu shows its red dot. */
    public interface RedDotListener {
        void onRedDotChanged(boolean showRed);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(inflater.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new OuterWebViewClient(pageListener));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (pageListener != null) {
                    pageListener.onProgressChanged(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (pageListener != null) {
                    pageListener.onTitleReceived(title);
                }
            }
        });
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
        } else if (pendingUrl != null) {
            webView.loadUrl(pendingUrl);
            pendingUrl = null;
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

    @Override
    public void reload(String url) {
        if (webView == null) {
            pendingUrl = url;
            return;
        }
        if (url == null) {
            webView.reload();
        } else {
            webView.loadUrl(url);
        }
    }

    /** Hands the page's script (kgMiniApp.onCallback) the answer to its call of event. */
    @Override
    public void onBridgeCallback(String event, String data) {
        if (webView != null) {
            webView.evaluateJavascript("window.kgMiniApp&&kgMiniApp.onCallback(" + org.json.JSONObject.quote(event)
                    + "," + data + ");", null);
        }
    }

    public void setRedDotListener(RedDotListener redDotListener) {
        this.redDotListener = redDotListener;
    }

    /** The page's script link is set up anew the next time the page shows (a new mini-app in the same page). */
    public void setNeedResetJSBridge(boolean needResetJSBridge) {
        this.needResetJSBridge = needResetJSBridge;
    }

    /** The page shows again: its script link is set up anew where that was asked for. */
    public void onFragmentResume() {
        if (needResetJSBridge && webView != null && bridge != null) {
            needResetJSBridge = false;
            webView.removeJavascriptInterface("KugouMiniApp");
            webView.addJavascriptInterface(new JSInterface(bridge), "KugouMiniApp");
        }
    }

    /** A game's page has loaded: its menu's red dot shows until the menu is opened once. */
    public void onGamePageFinished() {
        if (redDotListener != null) {
            redDotListener.onRedDotChanged(com.zaltatro.android.app.miniapp.utils.MiniAppSettings.getInstance()
                    .getBoolean("menu_red_dot", true));
        }
    }
}
