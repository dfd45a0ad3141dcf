package com.zaltatro.android.app.flexowebview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.ViewGroup;

import com.zaltatro.android.common.activity.AbsBaseActivity;
import com.zaltatro.common.base.AbsFrameworkActivity;
import com.zaltatro.common.callback.MusicPlayCallback;
import com.zaltatro.common.msgcenter.MsgCenterManager;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.musicfees.ui.MusicFeesDelegate;
import com.zaltatro.framework.router.PageRouter;

import org.json.JSONException;
import org.json.JSONObject;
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
    /** Told when the page's loads start, finish or fail (setWebLoadListener). */
    private WebLoadListener mWebLoadListener;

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
        /** The screen orientation (an ActivityInfo value) a full-screen video takes; -1 leaves it. */
        public int orientation = -1;
        private View customView;
        private CustomViewCallback customViewCallback;
        private Integer savedOrientation;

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
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            onTitleChanged(title);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            customView = view;
            customViewCallback = callback;
            if (getActivity() != null) {
                ((ViewGroup) getActivity().getWindow().getDecorView()).addView(view, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            if (orientation >= 0 && getActivity() != null) {
                savedOrientation = getActivity().getRequestedOrientation();
                getActivity().setRequestedOrientation(orientation);
            }
        }

        @Override
        public void onHideCustomView() {
            if (customViewCallback != null) {
                customViewCallback.onCustomViewHidden();
            }
            if (customView != null && customView.getParent() instanceof ViewGroup) {
                ((ViewGroup) customView.getParent()).removeView(customView);
            }
            if (savedOrientation != null && getActivity() != null) {
                getActivity().setRequestedOrientation(savedOrientation);
            }
            savedOrientation = null;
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
            mLoadError = false;
            if (view.getWebChromeClient() instanceof FlexoWebChromeClient) {
                ((FlexoWebChromeClient) view.getWebChromeClient()).isLoadFinish = false;
            }
            if (mWebLoadListener != null) {
                mWebLoadListener.onLoadStart(url);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            syncTitleFromLogic();
            if (!mLoadError) {
                showWebView();
            }
            onPageFinishedSendApm();
            if (onWebViewListener != null) {
                onWebViewListener.onPageFinished();
            }
            if (mWebLoadListener != null) {
                mWebLoadListener.onLoadFinished(url);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            onPageError();
            onReceivedErrorSendApm(errorCode);
            if (mWebLoadListener != null) {
                mWebLoadListener.onReceivedError(failingUrl, description, true);
                mWebLoadListener.onLoadError(failingUrl);
            }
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

    public void setWebLoadListener(WebLoadListener listener) {
        mWebLoadListener = listener;
    }

    /** Shows the host activity's progress dialog over the page (a dismiss listener its host set stays). */
    public void showProgress() {
        if (getActivity() instanceof AbsFrameworkActivity) {
            ((AbsFrameworkActivity) getActivity()).showProgressDialog();
        }
    }

    /** Closes the host activity's progress dialog. */
    public void dismissProgress() {
        if (getActivity() instanceof AbsFrameworkActivity) {
            ((AbsFrameworkActivity) getActivity()).dismissProgressDialog();
        }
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

    /** The page's title as the web view receives it; pages that show it override this. */
    public void onTitleChanged(String title) {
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

    // The page hooks that the web pages override; each does the plain thing here.

    /** Whether the page takes the back key at all (a page may lock it while it works). */
    protected boolean mBackEnabled = true;
    /** Whether the page takes key events at all. */
    protected boolean mKeyEventEnabled = true;
    /** The view that holds the web view, as the page lays it out. */
    protected View mContainerView;
    /** The page id of the statistics, by the url loaded last (PageIdRegistry). */
    protected Integer mPageId;

    /** Back in the web view's own history first: true when it went back. */
    /** Whether the page may be pulled to refresh once its views are loaded; a page may say no. */
    public boolean isRefreshEnabled(boolean allViewLoaded) {
        return true;
    }

    /** A message that the page's script sends to its host; a page that has one to tell hands it on. */
    protected void onWebMessage(String message) {
    }

    public boolean handleBackPress() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    /** Whether the page's commands go through the web logic's proxy. */
    protected boolean shouldProxy() {
        return true;
    }

    public boolean isBackEnabled() {
        return mBackEnabled;
    }

    public boolean isKeyEventEnabled() {
        return mKeyEventEnabled;
    }

    protected void updatePageId(Integer pageId) {
        mPageId = pageId;
    }

    /** Hides (or shows) the page's loading bar. */
    public void hideWebProgressBar(boolean hide) {
        mHideProgressBar = hide;
        if (mProgressBar != null) {
            mProgressBar.setVisibility(hide ? View.GONE : View.VISIBLE);
        }
    }

    /** The url the page loads, with the anti-brush query the page adds (none here). */
    protected String appendAntiBrush(String url) {
        return url;
    }

    /** Loads the page again. */
    public void reFresh() {
        if (mWebView != null) {
            showLoadingView();
            mWebView.reload();
        }
    }

    /** The page failed to load: the refresh bar shows. */
    public void onPageError() {
        mLoadError = true;
        showRefreshBar();
    }

    /** 0 lets swipe-back act over the web view, 1 keeps it for the page. */
    public void setSwipeEnabled(int enableState) {
    }

    public void onSubviewHide() {
    }

    public void onSubviewVisible(boolean userClick) {
    }

    public void showInputDialog(String defaultText) {
    }

    public void setExtraParams(Object params) {
        mExtraParams = params instanceof int[] ? (int[]) params : null;
    }

    /** Where the page puts views under the web view (an input bar). */
    public ViewGroup getBottomContainer() {
        return mRootLayout instanceof ViewGroup ? (ViewGroup) mRootLayout : (ViewGroup) getView();
    }

    // The web logic's host page (common.web.ShareListener): what every web page does alike.

    /** The message centre's unread count, for the page's red dot. */
    public String getRedDotInfo() {
        JSONObject object = new JSONObject();
        try {
            object.put("status", 1);
            object.put("count", MsgCenterManager.getUnreadCount(MsgCenterManager.TAG_ALL));
        } catch (JSONException e) {
            KGLog.logException(e);
        }
        return object.toString();
    }

    /** Opens the system messages page; the page hears whether it opened. */
    public String openSystemMessagePage() {
        boolean opened = PageRouter.getInstance().open("kugou@common@MessageSystemFragment");
        return "{\"status\":" + (opened ? 1 : 0) + "}";
    }

    /** A music page named by the page ({"page": route, "params": {...}}); a web address opens as a web page. */
    public void openMusicPage(String json) {
        openNativePage(json);
    }

    /** A native page named by the page ({"page": route, "params": {...}}), through the app's page routes. */
    public void openNativePage(String json) {
        try {
            JSONObject object = new JSONObject(json);
            if (!TextUtils.isEmpty(object.optString("url"))) {
                KugouWebUtils.openWebPage(getContext(), object.optString("title"), object.optString("url"));
                return;
            }
            Bundle bundle = new Bundle();
            JSONObject params = object.optJSONObject("params");
            if (params != null) {
                for (java.util.Iterator<String> keys = params.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    bundle.putString(key, params.optString(key));
                }
            }
            PageRouter.getInstance().open(object.optString("page"), bundle);
        } catch (JSONException e) {
            KGLog.logException(e);
        }
    }

    /** {"show": 0|1}: the title bar's menu button. */
    public void handleMenuButton(String json) {
        final boolean show = parse(json).optInt("show", 1) == 1;
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (getTitleDelegate() != null) {
                    getTitleDelegate().setMenuButtonVisible(show);
                }
            }
        });
    }

    /** {"text": ..}: the title bar's right button text; empty hides it. */
    public void handleTitleButton(String json) {
        final String text = parse(json).optString("text");
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (getTitleDelegate() != null) {
                    getTitleDelegate().setRightText(text);
                    getTitleDelegate().setRightTextVisible(!TextUtils.isEmpty(text));
                }
            }
        });
    }

    /** Hides or shows the title bar, and its back arrow. */
    public void applyBarStyle(final boolean hide, final boolean showBack) {
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (getTitleDelegate() != null) {
                    getTitleDelegate().setTitleBarVisibility(hide ? View.GONE : View.VISIBLE);
                    getTitleDelegate().setBackVisible(showBack);
                }
            }
        });
    }

    public void setCustomBarColor(int color) {
        if (getTitleDelegate() != null) {
            getTitleDelegate().setTitleBarColor(color);
        }
    }

    public void setTitleTextColor(int color) {
        if (getTitleDelegate() != null) {
            getTitleDelegate().setTitleTextColor(color);
        }
    }

    public void setTitleIconColor(int color) {
        if (getTitleDelegate() != null) {
            getTitleDelegate().setBackIconColor(color);
        }
    }

    /** Dark status bar text over a light page. */
    public void setStatusBarDark(boolean isDark) {
        if (getActivity() == null || Build.VERSION.SDK_INT < 23) {
            return;
        }
        View decor = getActivity().getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(isDark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public void enterFullPage() {
        applyBarStyle(true, false);
    }

    public void exitFullPage() {
        applyBarStyle(false, true);
    }

    /** The page's own share panel ({"title", "url"}): the system share sheet with its text. */
    public void showCustomSharePanel(DelegateFragment fragment, String json) {
        JSONObject object = parse(json);
        String text = object.optString("title") + " " + object.optString("url", getCurrentUrl());
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, text.trim());
        if (fragment.getActivity() != null) {
            fragment.getActivity().startActivity(Intent.createChooser(share, object.optString("title")));
        }
    }

    /** An error the page pops ({"msg"}): shown as a toast. */
    public void getPopErrorData(DelegateFragment fragment, String json) {
        fragment.showToastSafely(parse(json).optString("msg"));
    }

    /** An activity's share: the same share sheet. */
    public void getActivityShare(DelegateFragment fragment, String json) {
        showCustomSharePanel(fragment, json);
    }

    /** The page's songs to download: handed to the web logic's download command (107). */
    public void startDownload(Context context, String sourcePath, String pagePath, String json, MusicFeesDelegate feesDelegate) {
        superCalled(107, json);
    }

    /** A link the page hands back to the app ({"url"} or a route): opened in the app. */
    public void handleWebAction(Context context, String sourcePath, Initiator initiator, String data, MusicFeesDelegate feesDelegate) {
        JSONObject object = parse(data);
        if (!TextUtils.isEmpty(object.optString("url"))) {
            KugouWebUtils.openWebPage(context, object.optString("title"), object.optString("url"));
        } else if (!TextUtils.isEmpty(object.optString("page"))) {
            openNativePage(data);
        }
    }

    static JSONObject parse(String json) {
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    // The page's JS callbacks that the web logic runs (JsCallbackRunner, for the pages that take it).

    /** The callback the page named last (by JsCallbackEvent) and the type its commands gave. */
    protected String mPageCallbackName;
    protected int mCallbackType = -1;

    /** Runs the page's own callback with the type its commands gave. */
    public void runCallback() {
        if (!TextUtils.isEmpty(mPageCallbackName)) {
            loadUrl(wrapJavascript("javascript:" + mPageCallbackName + "(" + mCallbackType + ")"));
        }
    }

    public void runCallback(String callbackName) {
        if (!TextUtils.isEmpty(callbackName)) {
            loadUrl(wrapJavascript("javascript:" + callbackName + "()"));
        }
    }

    public void applyType(boolean type) {
        mCallbackType = type ? 1 : 0;
    }

    public void applyCallbackType(int type) {
        mCallbackType = type;
    }

    /** The page's audios to play ("audioId"), as a web page asks; each page plays them its way. */
    public void playAudios(AbsBaseActivity activity, String audioId, Initiator initiator, String extraStr, MusicPlayCallback callback) {
    }

    /** The web page's crop ratio (width, height) set with setExtraParams. */
    @Override
    @SuppressWarnings("unchecked")
    public <T> T getExtraParams() {
        return (T) mExtraParams;
    }

    /** The id of the view that holds this page (its place in the host's layout). */
    public int getContainerId() {
        return getId();
    }

    /** Loads the page again with the query {@code param} added. */
    public void applyWebParam(String param) {
        String url = getCurrentUrl();
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(param)) {
            return;
        }
        loadUrl(url + (url.contains("?") ? "&" : "?") + param);
    }

    /** Back in the web view's history: false when it has none. */
    public boolean tryGoBack() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    /** The page's text as the web logic reports it: its title. */
    public String getPageText() {
        return mTitle;
    }
}
