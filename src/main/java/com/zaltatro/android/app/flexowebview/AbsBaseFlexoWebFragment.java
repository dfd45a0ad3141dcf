package com.zaltatro.android.app.flexowebview;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.datacollect.view.web.DataCollectWebExternal;
import com.zaltatro.common.skinpro.widget.SkinCommonProgressBar;

/**
 * 网页页面的基类（support Fragment）：子类在 onViewCreated 里绑定 mWebView 后调用 super.onViewCreated，
 * 这里设置 WebView、挂上 JS 桥（页面里的 "external"），然后加载参数 "web_url" 给出的地址。
 * 页面通过 external.superCall(cmd[, json]) 调用客户端，由 superCalled 回答（子类交给网页逻辑）。
 */
public abstract class AbsBaseFlexoWebFragment extends DelegateFragment {

    protected WebView mWebView;
    protected String mUrl;
    protected String mTitle;
    protected String mSourcePath;
    protected boolean mHideProgressBar;
    protected View mRootLayout;
    protected OnWebViewListener onWebViewListener;
    /** The page's loading bar, its top view and its load state, as the web page fragments set them. */
    protected SkinCommonProgressBar mProgressBar;
    protected View mTopView;
    protected String mFailURL;
    protected boolean mCanBackWeb;
    protected boolean mLoadError;
    protected boolean mIsLeaving;
    protected boolean mIsSuningPage;
    protected int[] mExtraParams;

    private String loadedUrl;
    private String jsName;

    /** 页面加载过程中的回调：可替换资源请求，页面加载完成时通知。 */
    public interface OnWebViewListener {
        WebResourceResponse onInterceptRequest(WebView view, String url);

        void onPageFinished();
    }

    /** 页面调用客户端的对象：每个调用按编号交给所在页面的 superCalled。 */
    public static class JavaWebExternal extends DataCollectWebExternal {
        private final AbsBaseFlexoWebFragment fragment;

        public JavaWebExternal(AbsBaseFlexoWebFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        @JavascriptInterface
        public String superCall(int number) {
            super.superCall(number);
            return fragment.superCalled(number);
        }

        @Override
        @JavascriptInterface
        public String superCall(int number, String paramsJson) {
            super.superCall(number, paramsJson);
            return fragment.superCalled(number, paramsJson);
        }
    }

    /** 页面的 chrome client：记下 JS 桥的名字和类，进度到 100 时算加载完成。 */
    public class FlexoWebChromeClient extends WebChromeClient {
        final String jsName;
        final Class externalClass;
        public boolean isLoadFinish;
        private View customView;
        private CustomViewCallback customViewCallback;

        public FlexoWebChromeClient(String jsName, Class externalClass) {
            this.jsName = jsName;
            this.externalClass = externalClass;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (newProgress >= 100 && !isLoadFinish) {
                isLoadFinish = true;
                onLoadFinished(view.getUrl());
            }
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            customView = view;
            customViewCallback = callback;
        }

        @Override
        public void onHideCustomView() {
            if (customViewCallback != null) {
                customViewCallback.onCustomViewHidden();
            }
            customView = null;
            customViewCallback = null;
        }

        public boolean isFullScreen() {
            return customView != null;
        }
    }

    private class FlexoWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (view.getWebChromeClient() instanceof FlexoWebChromeClient) {
                ((FlexoWebChromeClient) view.getWebChromeClient()).isLoadFinish = false;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            syncTitleFromLogic();
            showWebView();
            onPageFinishedSendApm();
            if (onWebViewListener != null) {
                onWebViewListener.onPageFinished();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            showRefreshBar();
            onReceivedErrorSendApm(errorCode);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            if (onWebViewListener != null) {
                WebResourceResponse response = onWebViewListener.onInterceptRequest(view, url);
                if (response != null) {
                    return response;
                }
            }
            return super.shouldInterceptRequest(view, url);
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mWebView == null) {
            return;
        }
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(new FlexoWebViewClient());
        FlexoWebChromeClient chromeClient = mWebView.getWebChromeClient() instanceof FlexoWebChromeClient
                ? (FlexoWebChromeClient) mWebView.getWebChromeClient()
                : new FlexoWebChromeClient("external", getJsInterface());
        mWebView.setWebChromeClient(chromeClient);
        jsName = chromeClient.jsName;
        mWebView.addJavascriptInterface(createJsInterface(chromeClient.externalClass), jsName);
        if (mUrl == null && getArguments() != null) {
            mUrl = getArguments().getString("web_url");
        }
        if (!TextUtils.isEmpty(mUrl)) {
            showLoadingView();
            loadUrl(mUrl);
        }
    }

    private Object createJsInterface(Class externalClass) {
        try {
            return externalClass.getConstructor(AbsBaseFlexoWebFragment.class).newInstance(this);
        } catch (Exception e) {
            return new JavaWebExternal(this);
        }
    }

    /** JS 桥的类，须有一个以本页面为参数的构造函数。 */
    protected Class getJsInterface() {
        return JavaWebExternal.class;
    }

    public WebView getWebView() {
        return mWebView;
    }

    public void loadUrl(String url) {
        if (mWebView == null || TextUtils.isEmpty(url)) {
            return;
        }
        if (!url.startsWith("javascript:")) {
            loadedUrl = url;
        }
        mWebView.loadUrl(url);
    }

    /** 把一段 "javascript:" 调用包进 try/catch，页面没有该函数时不报错。 */
    public String wrapJavascript(String js) {
        String body = js.startsWith("javascript:") ? js.substring("javascript:".length()) : js;
        return "javascript:try{" + body + "}catch(e){}";
    }

    public String getLoadedUrl() {
        return loadedUrl;
    }

    public String getCurrentUrl() {
        return loadedUrl != null ? loadedUrl : mUrl;
    }

    public boolean isAlive() {
        return isAdded() && getActivity() != null && !getActivity().isFinishing();
    }

    /** 页面的命令：子类交给网页逻辑回答，这里不认识任何命令。 */
    public String superCalled(int cmd, String json) {
        return "";
    }

    public String superCalled(int cmd) {
        return "";
    }

    protected void showLoadingView() {
    }

    protected void showWebView() {
        if (mWebView != null) {
            mWebView.setVisibility(View.VISIBLE);
        }
    }

    protected void showRefreshBar() {
        if (mWebView != null) {
            mWebView.setVisibility(View.INVISIBLE);
        }
    }

    protected void syncTitleFromLogic() {
    }

    protected void onLoadFinished(String url) {
    }

    protected void onPageFinishedSendApm() {
    }

    protected void onReceivedErrorSendApm(int code) {
    }

    @Override
    public void onDestroyView() {
        if (mWebView != null) {
            if (jsName != null) {
                mWebView.removeJavascriptInterface(jsName);
            }
            mWebView.destroy();
        }
        super.onDestroyView();
    }

    /** Shows the page's load progress (0 to 100) on its loading bar. */
    public void setProgress(int progress) {
        if (mProgressBar != null) {
            mProgressBar.setProgress(progress);
        }
    }

    public void postToUiThread(Runnable runnable) {
        runOnUiThread(runnable);
    }

    /** The web view takes the swipe-back gesture again (see addIgnoredView). */
    public void removeIgnoredView(Object view) {
    }

    /** The web page's crop ratio (width, height) set with setExtraParams. */
    @Override
    @SuppressWarnings("unchecked")
    public <T> T getExtraParams() {
        return (T) mExtraParams;
    }
}
