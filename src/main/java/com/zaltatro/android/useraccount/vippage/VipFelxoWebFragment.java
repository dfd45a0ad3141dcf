/*
 * Shows a VIP web page in a WebView built in code, inside a root layout that also holds a centred
 * loading spinner and a retry bar. onViewCreated settles the host activity and the intent, reads
 * the url and title from the intent and then the arguments, enables JavaScript and DOM storage,
 * and calls startLoad, which shows the spinner, reports the start to the listener and loads. The
 * base class's finish and error hooks are routed to the listener, and an error triggers a single
 * automatic reload. Close events act at once while the page is resumed, or are held in
 * pendingPageClose until onResume.
 */
package com.zaltatro.android.useraccount.vippage;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltatro.android.app.flexowebview.AbsBaseFlexoWebFragment;
import com.zaltatro.android.app.flexowebview.WebLoadListener;
import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.framework.musicfees.vip.VipPageCloseEvent;

import de.greenrobot.event.EventBus;

/**
 * The VIP web page: opens the address its host's intent (or its arguments) give under "web_url",
 * shows a loading view, the page or a refresh bar, reloads once by itself after a failed load,
 * tells its {@link WebLoadListener} how loads go, and closes its host when the VIP flow posts a
 * {@link VipPageCloseEvent} (at once when the page is in front, else when it comes back).
 */
public class VipFelxoWebFragment extends com.zaltatro.android.app.flexowebview.KGFelxoWebFragment {

    public static final String EXTRA_URL = "web_url";
    public static final String EXTRA_TITLE = "web_title";

    protected DelegateActivity hostActivity;
    protected Intent pageIntent;
    protected WebView webView;
    protected RelativeLayout rootContainer;
    protected String pageTitle;
    protected String targetUrl = "";
    protected boolean resumed;
    protected boolean pendingPageClose;

    private FrameLayout webContainer;
    private LinearLayout loadingView;
    private LinearLayout refreshView;
    private WebLoadListener webLoadListener;
    private boolean autoReloaded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // greenrobot EventBus throws if the same subscriber registers twice, so the check stops a
        // repeated onCreate from failing; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        rootContainer = new RelativeLayout(context);
        // The ids under which the web page base finds its root, web view and loading view.
        rootContainer.setId(com.zaltatro.android.child.R.id.c4j);
        webContainer = new FrameLayout(context);
        rootContainer.addView(webContainer, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView = new WebView(context);
        // The base class's mWebView field points at this same view, so the base's code that uses
        // mWebView acts on it.
        mWebView = webView;
        webView.setId(com.zaltatro.android.child.R.id.ea9);
        webContainer.addView(webView);
        loadingView = new LinearLayout(context);
        loadingView.addView(new ProgressBar(context));
        loadingView.setId(com.zaltatro.android.child.R.id.c5t);
        RelativeLayout.LayoutParams center = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        center.addRule(RelativeLayout.CENTER_IN_PARENT);
        rootContainer.addView(loadingView, center);
        TextView refresh = new TextView(context);
        refresh.setText("加载失败，点击重试");
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A manual retry does not require Wi-Fi.
                startLoad(false);
            }
        });
        refreshView = new LinearLayout(context);
        refreshView.setId(com.zaltatro.android.child.R.id.d4j);
        refreshView.addView(refresh);
        // The bar gets a copy of the centred params, rules included, so both overlays sit centred
        // without sharing one params object.
        rootContainer.addView(refreshView, new RelativeLayout.LayoutParams(center));
        // The bar stays hidden until a failure; INVISIBLE still keeps its place in the layout.
        refreshView.setVisibility(View.INVISIBLE);
        return rootContainer;
    }

    /** The activity that hosts the page on its own (not the main screen's stack). */
    public void attachActivity(DelegateActivity activity) {
        hostActivity = activity;
    }

    /** The intent the page reads its url and title from. */
    public void setPageIntent(Intent intent) {
        pageIntent = intent;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (hostActivity == null) {
            // When attachActivity was not called, the hosting activity is used if it is a
            // DelegateActivity; otherwise closing falls back to the fragment's own finish.
            hostActivity = getActivity() instanceof DelegateActivity ? (DelegateActivity) getActivity() : null;
        }
        if (pageIntent == null) {
            // Without an activity, an empty intent lets initData read null extras instead of
            // failing.
            pageIntent = getActivity() == null ? new Intent() : getActivity().getIntent();
        }
        // The base loads its own "web_url" argument; this page loads through startLoad instead.
        mUrl = "";
        super.onViewCreated(view, savedInstanceState);
        // initData must run before startLoad, which reads targetUrl, and settings must be applied
        // before the first page loads.
        initData();
        initWebSettings();
        startLoad(false);
    }

    protected void initData() {
        Bundle arguments = getArguments();
        targetUrl = pageIntent.getStringExtra(EXTRA_URL);
        // The intent's url wins; the arguments are used only when it is null or empty.
        if (TextUtils.isEmpty(targetUrl) && arguments != null) {
            targetUrl = arguments.getString(EXTRA_URL);
        }
        if (targetUrl == null) {
            targetUrl = "";
        }
        pageTitle = pageIntent.getStringExtra(EXTRA_TITLE);
        // The title falls back to the arguments only on null, so an empty title in the intent
        // stays empty.
        if (pageTitle == null && arguments != null) {
            pageTitle = arguments.getString(EXTRA_TITLE);
        }
    }

    protected void initWebSettings() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
    }

    /** Loads the page; with onlyWIFI, only over Wi-Fi (else the refresh bar shows). */
    protected void startLoad(boolean onlyWIFI) {
        // Every call in this class passes false, so in practice only an empty url shows the bar
        // instead of loading.
        if (TextUtils.isEmpty(targetUrl) || (onlyWIFI && !isWifi())) {
            showRefreshBar();
            return;
        }
        resetPageState();
        // The base sees the url being loaded.
        mUrl = targetUrl;
        showLoadingView();
        if (webLoadListener != null) {
            webLoadListener.onLoadStart(targetUrl);
        }
        loadUrl(targetUrl);
    }

    private boolean isWifi() {
        ConnectivityManager manager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // True only for a connected network of Wi-Fi type; mobile or other networks give false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    protected void resetPageState() {
        if (refreshView != null) {
            refreshView.setVisibility(View.INVISIBLE);
        }
    }

    /** Shows the loaded page under its title. */
    protected void showNormalPage(String url) {
        resetPageState();
        showWebView();
        // force sets the title even when it is empty, which replaces any earlier title;
        // formatTitle turns null into "".
        updateTitle(formatTitle(pageTitle), true);
    }

    protected String formatTitle(String title) {
        return title == null ? "" : title.trim();
    }

    protected void updateTitle(String title, boolean force) {
        // Without force, an empty title leaves the current one alone; without a title delegate,
        // nothing happens.
        if (getTitleDelegate() != null && (force || !TextUtils.isEmpty(title))) {
            getTitleDelegate().setTitle(title);
        }
    }

    /** After a failed load the page loads once more by itself. */
    protected void autoReload() {
        if (!autoReloaded) {
            // The flag is set once for the fragment's life, so a second failure, even after a
            // manual retry, does not reload by itself.
            autoReloaded = true;
            startLoad(false);
        }
    }

    @Override
    protected void showLoadingView() {
        // refreshView is created together with loadingView, so one null check covers both before
        // the view exists.
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            refreshView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void showWebView() {
        super.showWebView();
        if (loadingView != null) {
            loadingView.setVisibility(View.INVISIBLE);
            refreshView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void showRefreshBar() {
        super.showRefreshBar();
        if (loadingView != null) {
            loadingView.setVisibility(View.INVISIBLE);
            refreshView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPageFinishedSendApm() {
        if (webLoadListener != null) {
            webLoadListener.onLoadFinished(getCurrentUrl());
        }
    }

    @Override
    protected void onReceivedErrorSendApm(int code) {
        String url = getCurrentUrl();
        if (webLoadListener != null) {
            // The numeric error code is passed on as text, and onLoadError follows with the same
            // url.
            webLoadListener.onReceivedError(url, String.valueOf(code), true);
            webLoadListener.onLoadError(url);
        }
        // The reload runs whether or not a listener is set.
        autoReload();
    }

    public void setWebLoadListener(WebLoadListener listener) {
        webLoadListener = listener;
    }

    public void postToUi(Runnable runnable) {
        postToUiThread(runnable);
    }

    public Intent getPageIntent() {
        return pageIntent;
    }

    public LinearLayout getLoadingView() {
        return loadingView;
    }

    public LinearLayout getRefreshView() {
        return refreshView;
    }

    public View getWebContainer() {
        return webContainer;
    }

    public void closeActivity() {
        if (hostActivity != null) {
            // With a host activity the whole activity closes; otherwise only this fragment
            // finishes.
            hostActivity.finish();
        } else {
            finish();
        }
    }

    public void closeActivityWithoutAnimation() {
        if (hostActivity != null) {
            hostActivity.finishWithoutAnimation();
        } else {
            finishWithoutAnimation();
        }
    }

    /** Closes the page now when it is in front, else once it comes back (onResume). */
    protected void handlePageClose() {
        // A close is already waiting for onResume, so nothing more is needed.
        if (pendingPageClose) {
            return;
        }
        if (!resumed) {
            // While paused the close is deferred, and onResume carries it out.
            pendingPageClose = true;
            return;
        }
        closeActivity();
    }

    public void onBackClick(View view) {
        // Back steps through the web history before it closes the page.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            closeActivity();
        }
    }

    public void onEventMainThread(VipPageCloseEvent event) {
        handlePageClose();
    }

    /** Something changed on a VIP page (a purchase): this page shows the new state. */
    public void onEventMainThread(VipPageEvent event) {
        // Any VipPageEvent type reloads the page, and this does not affect the one automatic
        // reload.
        startLoad(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // resumed is set before the pending check, so a close that arrived while paused happens
        // here.
        resumed = true;
        if (pendingPageClose) {
            closeActivity();
        }
    }

    @Override
    public void onPause() {
        // The flag is cleared before the base pauses, so close events from now on are deferred.
        resumed = false;
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // This matches the registration in onCreate, so the bus stops delivering to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
