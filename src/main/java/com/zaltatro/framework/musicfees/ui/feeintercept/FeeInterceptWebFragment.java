/*
 * Shows the purchase web page, reports its load state to a shared LoadingController, and closes
 * its host activity when loading fails, times out or the user logs in. Load callbacks react only
 * to URLs that contain targetUrl: a start arms a 10 second timeout, a finish cancels it and hides
 * the loading indicator, and an error or timeout ends in showRefreshBar, which shows a toast and
 * finishes the activity. The page calls back through superCalled: command 230 switches the
 * loading, web view and refresh states, 271 returns the buy info JSON, and 122 returns the user
 * info JSON. A login sets needRefresh. notifyPackageStateChange then closes the activity and sends
 * the package-state broadcast once, from the next resume, login event or view teardown.
 */
package com.zaltatro.framework.musicfees.ui.feeintercept;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.zaltatro.android.app.flexowebview.WebLoadListener;
import com.zaltatro.android.app.swipeback.KGSwipeBackActivity;
import com.zaltatro.android.audiobook.detail.SwipeAreaCallback;
import com.zaltatro.android.common.delegate.NetworkStateDelegate;
import com.zaltatro.android.useraccount.utils.UserInfoJsonHelper;
import com.zaltatro.android.useraccount.vippage.VipFelxoWebFragment;
import com.zaltatro.android.useraccount.vippage.VipPageEvent;
import com.zaltatro.common.base.page.FragmentId;
import com.zaltatro.common.broadcast.AppBroadcaster;
import com.zaltatro.common.useraccount.UserLoginEvent;
import com.zaltatro.common.interfaces.loading.LoadingController;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.ToastUtil;
import com.zaltatro.framework.common.utils.stacktrace.TracedHandler;
import com.zaltatro.framework.musicfees.config.FeeInterceptConfig;
import com.zaltatro.framework.musicfees.entity.KuBiBuyInfo;
import com.zaltatro.framework.musicfees.feesmgr.trace.TimeTracer;
import com.zaltatro.framework.musicfees.vip.VipPageCloseEvent;

import org.json.JSONObject;

/**
 * 购买入口页
 */
@FragmentId(id = 153524568)
public class FeeInterceptWebFragment extends VipFelxoWebFragment implements SwipeAreaCallback, NetworkStateDelegate.OnRequestFailListener {
    final String tag = "FeeInterceptWebFragment";
    /**
     * Set in onDestroy, so any showWebView call after that does nothing.
     */
    private boolean destroyed = false;
    private KuBiBuyInfo buyInfo;
    private LoadingController loadingController;
    /**
     * Set by a login event; it blocks autoReload and lets notifyPackageStateChange run.
     */
    private boolean needRefresh;

    private View loadingView = null;
    private View refreshView = null;
    private boolean needClearHistory = false;
    /**
     * Becomes true once the page reports through command 230 that it is ready; showWebView does
     * nothing before that.
     */
    private boolean webReady = false;
    /**
     * Cleared by the login broadcast, so autoReload stops reloading while the activity closes.
     */
    private boolean allowAutoLoad = true;
    private LoginSuccessReceiver loginReceiver;
    /**
     * Makes notifyPackageStateChange act at most once for each fragment instance.
     */
    private boolean packageStateSent;


    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; their
     * state comes from setters and the page intent instead.
     */
    public FeeInterceptWebFragment() {

    }

    /**
     * Called by the host activity after it creates or reuses the fragment; onDestroyView sets the
     * field back to null, and every use checks for null first.
     */
    public void setLoadingController(LoadingController loadingController) {
        this.loadingController = loadingController;
    }

    /**
     * initTitleBarVisibility runs after initTitleBar, so the page starts with a hidden title bar
     * in transparent style.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registerLoginReceiver();
        setupLoadingViews();
        initTitleBar();
        setupWebCallbacks();
        adjustWebViewLayout();
        initTitleBarVisibility();
    }

    private void initTitleBar() {
        enableTitleDelegate();
        initDelegates();
        getTitleDelegate().setTitleBarVisibility(View.GONE);
        getTitleDelegate().setBackButtonVisibility(View.GONE);
        getTitleDelegate().setMenuVisible(false);
        getTitleDelegate().setSearchVisible(false);
        getTitleDelegate().refreshTitleBar();
    }

    /**
     * The host must be a KGSwipeBackActivity, because getHostActivity casts to it; swipe-ignore
     * areas are forwarded to the host.
     */
    @Override
    public void addSwipeIgnoreArea(Rect rect) {
        getHostActivity().addSwipeIgnoreArea(rect);
    }

    @Override
    public void removeSwipeIgnoreArea(Rect rect) {
        getHostActivity().removeSwipeIgnoreArea(rect);
    }

    public KGSwipeBackActivity getHostActivity() {
        return (KGSwipeBackActivity) hostActivity;
    }

    /**
     * needRefresh is set for every login event. The broadcast goes out now only when the fragment
     * is resumed and the event is not ignored; otherwise onResume or onDestroyView sends it later.
     */
    public void onEventMainThread(final UserLoginEvent event) {
        needRefresh = true;
        if (resumed && !event.isIgnored()) {
            notifyPackageStateChange();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        notifyPackageStateChange();
    }

    private void notifyPackageStateChange() {
        // Nothing happens until a login has been seen, and packageStateSent prevents a second
        // broadcast when both resume and view teardown call this.
        if (!needRefresh || packageStateSent) {
            return;
        }
        packageStateSent = true;
        // The host closes without animation before the package-state change is broadcast.
        closeActivityWithoutAnimation();
        AppBroadcaster.sendBroadcast(new Intent("com.zaltatro.android.action.music_package_state_change"));
    }

    @Override
    public void onEventMainThread(final VipPageCloseEvent event) {
        if (event.getType() == 4) {
            pendingPageClose = false;
            handlePageClose();
        }
    }

    @Override
    public Intent getPageIntent() {
        return pageIntent;
    }

    @Override
    protected void initData() {
        super.initData();
        // buyInfo stays null when the intent has no EXTRA_BUY_INFO, and getBuyInfoJson then
        // returns an empty string.
        buyInfo = getPageIntent().getParcelableExtra(FeeInterceptConfig.EXTRA_BUY_INFO);
    }

    @Override
    public void closeActivity() {
        if (hostActivity != null && !hostActivity.isFinishing()) {
            hostActivity.finish();
        }
    }

    @Override
    public void closeActivityWithoutAnimation() {
        if (hostActivity != null && !hostActivity.isFinishing()) {
            hostActivity.finishWithoutAnimation();
        }
    }

    @Override
    protected void initWebSettings() {
        super.initWebSettings();
        String oldUserAgent = webView.getSettings().getUserAgentString();
        // A fixed token is appended to the WebView's existing user agent instead of replacing it.
        webView.getSettings().setUserAgentString(oldUserAgent + " /kugouandroid");

    }

    private void setupWebCallbacks() {
        setWebLoadListener(new WebLoadListener() {

            @Override
            public void onReceivedError(String url, String error, boolean isForMainFrame) {

            }

            @Override
            public void onLoadFinished(String url) {
                // Only the target page controls the timeout and the loading indicator; other URLs
                // are just logged.
                if (isFeeUrl(url)) {
                    cancelTimeout();
                    if (loadingController != null) {
                        loadingController.hideLoading();
                    }
                }
                if (KGLog.DEBUG)
                    KGLog.info(tag, "onLoadFinished:" + url);
            }

            @Override
            public void onLoadStart(String url) {
                if (isFeeUrl(url)) {
                    scheduleTimeout();
                }

                if (KGLog.DEBUG)
                    KGLog.info(tag, "onLoadStart:" + url);
            }

            @Override
            public void onLoadError(String url) {
                if (isFeeUrl(url)) {
                    cancelTimeout();
                    showRefreshBarOnUi();
                }

                if (KGLog.DEBUG)
                    KGLog.info(tag, "onLoadError:" + url);
            }
        });
    }

    /**
     * Runs when a target page started loading but neither finished nor failed within 10 seconds,
     * and closes the page through showRefreshBar.
     */
    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            showRefreshBarOnUi();
            if (KGLog.DEBUG)
                KGLog.info(tag, "mTimeOutTask");
        }
    };

    private Handler handler;

    private void scheduleTimeout() {
        // Removing the task before posting it restarts the 10 second window on each new load
        // start, instead of queueing several timeouts.
        getTimeoutHandler().removeCallbacks(timeoutTask);
        getTimeoutHandler().postDelayed(timeoutTask, 10000);
    }

    private void cancelTimeout() {
        getTimeoutHandler().removeCallbacks(timeoutTask);
    }

    private android.os.Handler getTimeoutHandler() {
        // The handler is created lazily on the main looper, so the timeout task runs on the UI
        // thread.
        if (handler == null) {
            handler = new TracedHandler(Looper.getMainLooper());
        }
        return handler;
    }

    private void showRefreshBarOnUi() {
        // showRefreshBar shows a toast and finishes the activity, so the call is moved onto the UI
        // thread, whichever thread reports the error.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showRefreshBar();
            }
        });
    }

    @Override
    public void onRequestFail(int retry, int failType) {
        // Only fail type 1 shows the busy toast; other failure types are ignored here.
        if (failType == 1) {
            ToastUtil.showToast(getContext(), "网络繁忙，请稍后重试");
        }
    }

    private boolean isFeeUrl(String url) {
        // A null or empty URL never matches. Example: a targetUrl of Pay/Index matches
        // .../pay/index?from=1, because both sides are lowercased before the substring test.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.toLowerCase().contains(targetUrl.toLowerCase());
    }

    @Override
    public void onBackClick(View v) {
        getActivity().finish();
    }

    @Override
    public String superCalled(int msg, String tjson) {
        if (KGLog.DEBUG)
            KGLog.debug(tag, "KGFlexWebFragment-->superCall,cmd=" + msg + "tjson=" + tjson);
        switch (msg) {
            case 230:
                return handleLoadingCommand(tjson);
        }
        return super.superCalled(msg, tjson);
    }

    @Override
    public String superCalled(int msg) {
        if (KGLog.DEBUG)
            KGLog.debug(tag, "KGFlexWebFragment-->superCall,cmd=" + msg);
        switch (msg) {
            case 271:
                return getBuyInfoJson();
            case 122:
                return UserInfoJsonHelper.getUserInfoJson(getContext(), false, false);
        }
        return super.superCalled(msg);
    }

    public String getBuyInfoJson() {
        return buyInfo != null ? buyInfo.toJson() : "";
    }

    @Override
    protected void showNormalPage(String url) {
        resetPageState();
        rootContainer.setBackgroundColor(Color.WHITE);
        getTitleDelegate().setTitleBarVisibility(View.VISIBLE);
        getTitleDelegate().setBackButtonVisibility(View.VISIBLE);
        getTitleDelegate().setWhiteStyle();
        getTitleDelegate().refreshTitleBar();
        updateTitle(formatTitle(pageTitle), true);
    }

    @Override
    protected void startLoad(boolean onlyWIFI) {
        super.startLoad(onlyWIFI);
    }

    // 处理网页通知的加载、刷新状态
    private String handleLoadingCommand(final String tjson) {
        if (KGLog.DEBUG)
            TimeTracer.mark("xtc_count_time", "showLoadingAndRefresh_1");
        // The command is handed to postToUi, and the method returns the fixed status reply.
        // Example: {"type":1,"isShow":0} marks the page ready and shows the web view;
        // {"type":2,"isShow":1} shows a toast and finishes the activity; {"type":3,"isShow":1}
        // shows the shared loading indicator. Malformed JSON or a missing key is swallowed and
        // changes no state.
        postToUi(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject(tjson);
                    final int type = jsonObject.getInt("type");
                    final int isShow = jsonObject.getInt("isShow");
                    switch (type) {
                        case 1: // loading
                            if (isShow == 1)
                                showLoadingView();
                            else {
                                webReady = true;
                                showWebView();
                            }
                            break;
                        case 2: // refresh
                            if (isShow == 1) {
                                webReady = true;
                                showRefreshBar();
                            }
                            break;
                        case 3:
                            if (loadingController != null && isShow == 1) {
                                loadingController.showLoading();
                            } else if (loadingController != null && isShow == 0) {
                                loadingController.hideLoading();
                            }
                            break;
                    }
                } catch (Exception e) {

                }
                if (KGLog.DEBUG)
                    TimeTracer.markEnd("xtc_show_time", "end");
            }
        });
        return buildDefaultStatusJson();
    }

    private String buildDefaultStatusJson() {
        // Returns the JSON {"status":1} as the reply to the page's command.
        String initBackground = "";
        if (TextUtils.isEmpty(initBackground))
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("status", 1);
                initBackground = jsonObject.toString();
            } catch (Exception e) {

            }
        return initBackground;
    }

    @Override
    protected void showLoadingView() {
    }

    @Override
    public void onDestroy() {
        // The flag is set before the base teardown, so later showWebView calls are ignored.
        destroyed = true;
        super.onDestroy();
    }

    @Override
    protected void autoReload() {
        // There is no automatic reload after a login event or the login broadcast, because both
        // lead to the activity closing.
        if (allowAutoLoad && !needRefresh)
            super.autoReload();
    }

    private void setupLoadingViews() {
        loadingView = getLoadingView();
        refreshView = getRefreshView();
        rootContainer.setBackgroundResource(com.zaltatro.common.R.drawable.bg_player);
        loadingView.setBackgroundResource(com.zaltatro.common.R.drawable.bg_player);
    }

    @Override
    protected void showWebView() {
        // The web view appears only after the page has reported ready through command 230, and
        // only while the fragment is not destroyed.
        if (destroyed || !webReady)
            return;
        webView.setVisibility(View.VISIBLE);
        refreshView.setVisibility(View.INVISIBLE);
        loadingView.setVisibility(View.INVISIBLE);
        if (needClearHistory) {
            webView.clearHistory();
            needClearHistory = false;
        }
    }

    private void adjustWebViewLayout() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getWebContainer().getLayoutParams();
        // An anchor of 0 removes the BELOW rule, so the web container is no longer laid out under
        // another view.
        layoutParams.addRule(RelativeLayout.BELOW, 0);
        getWebContainer().setLayoutParams(layoutParams);
    }

    private void initTitleBarVisibility() {
        rootContainer.setBackgroundColor(Color.TRANSPARENT);
        getTitleDelegate().setTitleBarVisibility(View.GONE);
        getTitleDelegate().setBackButtonVisibility(View.GONE);
        getTitleDelegate().refreshTitleBar();
        getTitleDelegate().setTransparentStyle();
    }

    @Override
    protected void showRefreshBar() {
        ToastUtil.showToast(getContext(), "网络繁忙，请稍后重试");
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        // The controller is cleared and the timeout cancelled before teardown, so no late timeout
        // acts on this view. The package-state check runs last, so a login seen while the fragment
        // was paused is still broadcast.
        loadingController = null;
        cancelTimeout();
        unregisterLoginReceiver();
        super.onDestroyView();
        notifyPackageStateChange();
    }

    private void registerLoginReceiver() {
        // The null check means repeated calls register only one receiver; onDestroyView
        // unregisters it.
        if (loginReceiver == null) {
            loginReceiver = new LoginSuccessReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.zaltatro.android.user_login_success");
            AppBroadcaster.registerReceiver(loginReceiver, filter);
        }
    }

    private void unregisterLoginReceiver() {
        if (loginReceiver != null) {
            AppBroadcaster.unregisterReceiver(loginReceiver);
            loginReceiver = null;
        }
    }

    @Override
    public void onEventMainThread(VipPageEvent message) {
    }

    /**
     * On the login-success broadcast, auto reload stops and the host closes without animation
     * after a 500 ms delay.
     */
    private class LoginSuccessReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.zaltatro.android.user_login_success".equals(intent.getAction())) {
                allowAutoLoad = false;
                new TracedHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        closeActivityWithoutAnimation();
                    }
                }, 500);
            }
        }
    }
}
