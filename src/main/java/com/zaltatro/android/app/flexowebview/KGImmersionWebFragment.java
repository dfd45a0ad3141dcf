/*
 * Hosts a configurable web page inside a fragment. onAttach reads the fragment arguments and
 * builds mProxy, which several lifecycle and callback methods then forward to. onViewCreated
 * settles the URL, builds the WebView, title bar and menu. onActivityCreated either shows a
 * refresh bar when offline or posts message 1 to WorkerHandler, which loads the page and probes
 * the URL with a HEAD request. The probe result is stored in a preference flag and, on the
 * high-song page, closes an APM trace that the page-finished and page-error callbacks also feed.
 * Two preference values pick the menu items, and onDestroyView and onDestroy reset them.
 */
package com.zaltatro.android.app.flexowebview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zaltatro.common.apm.ApmDataEnum;
import com.zaltatro.common.skinpro.widget.SkinCommonProgressBar;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.Md5Utils;
import com.zaltatro.common.utils.PreferenceUtils;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.share.ShareListener;
import com.zaltatro.android.common.delegate.FragmentMenuDelegate;
import com.zaltatro.framework.common.utils.stacktrace.MainThreadHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

@com.zaltatro.common.base.page.PageId(value = 389854165)
public class KGImmersionWebFragment extends AbsFlexoLogicFragment implements FlexoWebPageCallback {
    /**
     * Inflated lazily by initRefreshView the first time showRefreshBar runs, so it stays null
     * until then and every show method checks it first.
     */
    private LinearLayout mRefreshView;
    private FrameLayout mContentLayout;
    private LinearLayout mLoadingView;
    private Button mRefreshButton;
    /**
     * Cached "code=...&hash=..." query built once per fragment by appendAntiBrush and then reused
     * for every URL it rewrites.
     */
    private String mAntiBrush;
    protected boolean isAutoWebView;
    /**
     * Created at the end of onViewCreated, so the pause, destroy, release and night-mode forwards
     * all null-check it.
     */
    private com.zaltatro.android.netmusic.discovery.flow.ui.subview.FlowSubviewHelper flowSubview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(com.zaltatro.android.child.R.layout.ae2, container, false);
        this.mContainerView = mainView.findViewById(com.zaltatro.android.child.R.id.a8h);
        return mainView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Arguments must be read before the proxy is built: the proxy receives mUrl as the raw
        // argument string, before dealIntent swaps in a default or appends query parameters.
        initExtraArgments();
        mProxy = new KugouLogicWebLogicProxy(mUrl, getActivity(), this, this);
    }

    /**
     * Requires non-null arguments. Absent keys default to true for ignore_webview and both menu
     * flags, and to false for every other flag. mIsInActvity is boxed but always assigned here, so
     * later unboxing never sees null.
     */
    private void initExtraArgments() {
        canIgnoreWebView = getArguments().getBoolean("ignore_webview",
                true);
        hasMenu = getArguments().getBoolean("felxo_fragment_has_menu",
                true);
        hasTitleMenuButton = getArguments().getBoolean("felxo_fragment_has_title_menu", true);
        mIsImmersion = getArguments().getBoolean("extra_is_immersion", false);
        mIsHighSong = getArguments().getBoolean("is_high_song", false);
        mIsTagPage = getArguments().getBoolean("is_tag_page", false);

        isMusicGamePage = getArguments().getBoolean("is_musicgame_page", false);
        isHideTitleDelegate = getArguments().getBoolean("extra_is_hide_titledelegate", false);
        isHideStatusBar = getArguments().getBoolean("extra_is_hide_statusbar", false);
        mUrl = getArguments().getString("web_url");
        mIsInActvity = getArguments().getBoolean("web_activity");
        mTitle = getArguments().getString("web_title");
        if (getDelegate() != null) {
            // Remembers whether the previous page showed the playing bar; onDestroy compares this
            // with mIsShowPlayerBar to decide whether to show the bar again.
            this.isLastPageShowPlayingBar = getDelegate().isPlayingBarVisible();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (KGLog.isDebug) {
            KGLog.d("webdev", "KGImmersionWebFragment-->onViewCreated,canIgnoreWebView=" + canIgnoreWebView);
        }
        // dealIntent must precede initViews: it enables the title delegate that initViews and
        // readPackageArgs use, and it sets mCacheMode, which initViews applies to the WebView.
        dealIntent();
        initViews();
        super.onViewCreated(view, savedInstanceState);
        // Needs mWebView, which initViews has just assigned; setIgnoredViewState and onDestroyView
        // undo this later.
        if (canIgnoreWebView) {
            addIgnoredView(mWebView);
        }
        // onDestroyView switches back to adjust-pan.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        readPackageArgs();
        getTitleDelegate().setMenuButtonVisible(hasTitleMenuButton);
        getTitleDelegate().setMenuEnabled(this.hasMenu);
        // getThisPage returns 102 when mIsTagPage is set and mIsHighSong is not. Only then does
        // the page title arriving from the web content replace the title bar text.
        if (getThisPage() == 102) {
            this.mWebView.setWebChromeClient(new TitleWebChromeClient("external", getJsInterface()));
        }

        this.isAutoWebView = this.getArguments().getBoolean("KG_FELXO_WEB_IS_AUTO_WEB_VIEW", false);
        flowSubview = new com.zaltatro.android.netmusic.discovery.flow.ui.subview.FlowSubviewHelper(this, isAutoWebView);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The handler runs on the looper from getWorkLooper and performs a blocking HEAD request,
        // so it posts its view changes back through postToUiThread.
        this.mWorkerHandler = new WorkerHandler(getWorkLooper(), this);
        // When offline, nothing is loaded here; loading starts only through reFresh from the
        // refresh button. Message 1 carries no URL, so the handler falls back to mUrl.
        if (!DisplayUtils.isNetworkAvailable(getActivity())) {
            showRefreshBar();
        } else {
            this.mWorkerHandler.sendEmptyMessage(1);
        }
    }

    private void dealIntent() {
        enableDelegate();
        // Any empty or null URL argument is replaced by the bundled asset page before the
        // anti-brush parameters are considered.
        if (TextUtils.isEmpty(this.mUrl)) {
            this.mUrl = "file:///android_asset/android_conn/index.html";
        }
        this.mUrl = appendAntiBrush(this.mUrl);
        if (KGLog.isDebug) {
            KGLog.info("BLUE", "mUrl is " + this.mUrl);
        }
        // Inside a host activity the back button finishes that whole activity; otherwise it
        // finishes only this fragment.
        if (mIsInActvity) {
            getTitleDelegate().setMenuEnabled(false);
            getTitleDelegate().setOnBackClickListener(new FragmentMenuDelegate.BackClickListener() {

                @Override
                public void onBackClick(View view) {
                    getActivity().finish();
                }
            });
        } else {
            getTitleDelegate().setOnBackClickListener(new FragmentMenuDelegate.BackClickListener() {
                @Override
                public void onBackClick(View view) {
                    finish();
                }
            });
        }
        getTitleDelegate().setTitle((CharSequence) this.mTitle);
        setLayout(mIsImmersion);
        // Read here, but initViews accepts only the four standard WebSettings cache modes and maps
        // any other value to LOAD_DEFAULT.
        mCacheMode = getArguments().getInt("extra_cache_mode", WebSettings.LOAD_DEFAULT);
    }

    /**
     * The high-song page passes 2 (View.LAYER_TYPE_HARDWARE) from initViews, and the worker
     * handler later passes 1 (View.LAYER_TYPE_SOFTWARE). The call is skipped for a null view or
     * when hardware layers are unsupported.
     */
    @TargetApi(11)
    private void setViewLayerType(WebView v, int type) {
        if (v != null && DisplayUtils.isHardwareLayerSupported()) {
            v.setLayerType(type, null);
        }
    }

    @SuppressLint("WrongConstant")
    private void initViews() {
        this.mWebView = ((WebView) findViewById(com.zaltatro.android.child.R.id.ea9));
        // A fully transparent ARGB colour, so the content layout shows through until the page
        // draws.
        this.mWebView.setBackgroundColor(Color.parseColor("#00000000"));
        // In immersive mode no progress bar is looked up, and showRefreshBar guards it with a null
        // check.
        if (!mIsImmersion) {
            this.mProgressBar = ((SkinCommonProgressBar) findViewById(com.zaltatro.android.child.R.id.btm));
        }
        this.mLoadingView = ((LinearLayout) findViewById(com.zaltatro.android.child.R.id.c5t));
        // Leaves room for the playing bar only when the page is hosted in a fragment and
        // mIsShowPlayerBar is true, its default. fixPlayBarHideLayout rewrites this margin
        // whenever the bar is toggled.
        if ((hasPlayingBar()) && (!this.mIsInActvity)) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.mWebView.getLayoutParams();
            params.bottomMargin = ((int) getResources().getDimension(com.zaltatro.android.child.R.dimen.i0));
            this.mWebView.setLayoutParams(params);
        }
        if (this.mIsHighSong) {

            setViewLayerType(this.mWebView, 2);
        }
        this.mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        if ((mCacheMode == WebSettings.LOAD_DEFAULT) || (mCacheMode == WebSettings.LOAD_CACHE_ELSE_NETWORK) || (mCacheMode == WebSettings.LOAD_CACHE_ONLY) || (mCacheMode == WebSettings.LOAD_NO_CACHE)) {
            this.mWebView.getSettings().setCacheMode(mCacheMode);
        } else {
            this.mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        // On API 14+ the text zoom is fixed at 100 percent, so the system font scale does not
        // resize page text; older versions use the NORMAL text size.
        if (Build.VERSION.SDK_INT >= 14) {
            mWebView.getSettings().setTextZoom(100);
        } else {
            mWebView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        }
        this.mContentLayout = ((FrameLayout) findViewById(com.zaltatro.android.child.R.id.eaa));
        if (isHideTitleDelegate) {
            getTitleDelegate().setTitleBarVisible(false);
        } else {
            getTitleDelegate().setTitleBarVisible(true);
        }
        // The fullscreen flags exist only from API 16, so lower versions keep the status bar even
        // when asked to hide it.
        if (isHideStatusBar) {
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= 16) {
                mContentLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
        }
    }

    @Override
    public boolean hasMenu() {
        return this.hasMenu;
    }

    private void enableDelegate() {
        enableTitleDelegate();
        initDelegates();
        getTitleDelegate().setLogoVisible(false);
    }

    /**
     * Appends the anti-brush code and hash to campaign page URLs that carry neither yet.
     */
    @Override
    protected String appendAntiBrush(String url) {
        try {
            // Built once: code is the lowercase MD5 of the device id, and hash is the lowercase
            // MD5 of code plus a fixed salt.
            if (TextUtils.isEmpty(this.mAntiBrush)) {
                String deviceId = DisplayUtils.getDeviceId(getContext());
                String code = new Md5Utils().getMd5(deviceId, "UTF-8").toLowerCase();
                String hash = new Md5Utils().getMd5(code + "ANTI_BRUSH_SALT", "UTF-8").toLowerCase();
                this.mAntiBrush = ("code=" + code + "&" + "hash=" + hash);
            }
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            String code = uri.getQueryParameter("code");
            String hash = uri.getQueryParameter("hash");
            if ((!url.contains(this.mAntiBrush)) && ((host.equals("campaign-one.example")) || (host.equals("campaign-two.example")))) {
                if ((TextUtils.isEmpty(code)) && (TextUtils.isEmpty(hash))) {
                    url = url + (url.indexOf("?") > 0 ? "&" : "?") + this.mAntiBrush;
                }
            }
            return url;
        } catch (Exception ignore) {
        }
        return url;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The trace is started for every instance, but only the high-song page resumes, marks or
        // finishes it later.
        com.zaltatro.common.apm.ApmManager.getInstance().start(ApmDataEnum.APM_ENTER_MUSICUITL_PIC, -2L);
        super.onCreate(savedInstanceState);
        // mProxy already exists because onAttach always runs before onCreate.
        mProxy.OnCreate();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mIsHighSong) {
            com.zaltatro.common.apm.ApmManager.getInstance().resume(ApmDataEnum.APM_ENTER_MUSICUITL_PIC, -2L);
        }
        try {
            // Calls the WebView's onResume through reflection, so a lookup or invoke failure is
            // only logged and the rest of onResume still runs.
            this.mWebView.getClass().getMethod("onResume").invoke(this.mWebView, (Object[]) null);
        } catch (Exception e) {
            KGLog.e(e);
        }

        if (mProxy != null) {
            mProxy.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            this.mWebView.getClass().getMethod("onPause", new Class[0]).invoke(this.mWebView, (Object[]) null);
        } catch (Exception e) {
            KGLog.e(e);
        }
        // flowSubview is paused both here and in onFragmentPause, which covers both the activity
        // pause and the in-app page switch.
        if (flowSubview != null) {
            flowSubview.onPause();
        }

    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        if (flowSubview != null) {
            flowSubview.onPause();
        }
    }

    @Override
    public void onFragmentRestart() {
        super.onFragmentRestart();
        // The soft-input mode belongs to the whole window, and onDestroyView sets adjust-pan, so
        // adjust-resize is applied again each time this page returns to the front.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();

        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (mProxy != null) {
            mProxy.onFragmentResume();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        removeIgnoredView(this.mWebView);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Resets the menu bits to 7 and clears the share value, so the next page reads the default
        // menu in readPackageArgs.
        PreferenceUtils.putValue(getActivity(), "kg_immersion_web_fragment_show_hide_fun", 7);
        PreferenceUtils.putValue(getActivity(), "kg_felxo_web_fragment_show_hide_share", "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mProxy.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public String superCalled(int code, String msg) {
        return mProxy.superCall(code, msg);
    }

    @Override
    public String superCalled(int code) {
        return mProxy.superCall(code);
    }

    /**
     * Each bit of the stored flag adds one item, in this order. The default 7 (0x1|0x2|0x4) gives
     * refresh, open-in-browser and copy-URL, and 15 also adds history. Share is added only for a
     * non-empty stored share value, and URL input only for a logged-in user whose name matches
     * INPUTABLE_USER_NAME, ignoring case.
     */
    protected void readPackageArgs() {
        List<MenuBuilder.MenuItem> itemList
                = new ArrayList<>();
        int showHideFlag = PreferenceUtils.getValue(getActivity(), "kg_immersion_web_fragment_show_hide_fun", 7);

        if ((showHideFlag & 0x1) == 1) {
            itemList.add(new MenuBuilder.MenuItem(MENU_REFRESH, com.zaltatro.common.R.string.web_menu_refresh, com.zaltatro.common.R.drawable.svg_kg_common_menu_ic_refresh_playlist));
        }
        if ((showHideFlag & 0x2) == 2) {
            itemList.add(new MenuBuilder.MenuItem(MENU_OPEN_URL, com.zaltatro.common.R.string.web_menu_out_open_url, com.zaltatro.common.R.drawable.svg_kg_common_ic_menu_bowser));
        }
        if ((showHideFlag & 0x4) == 4) {
            itemList.add(new MenuBuilder.MenuItem(MENU_COPY_URL, com.zaltatro.common.R.string.web_menu_copy_url, com.zaltatro.common.R.drawable.svg_kg_common_ic_copy_link));
        }
        if ((showHideFlag & 0x8) == 8) {
            itemList.add(new MenuBuilder.MenuItem(MENU_HISTORY, com.zaltatro.common.R.string.web_menu_history, com.zaltatro.android.child.R.drawable.de2));
        }
        String share_hide_value = PreferenceUtils.getValue(getActivity(), "kg_felxo_web_fragment_show_hide_share", "");
        boolean shareHide = NumberFormatUtils.isEmpty(share_hide_value);
        if (!shareHide) {
            itemList.add(new MenuBuilder.MenuItem(MENU_SHARE, com.zaltatro.common.R.string.web_menu_share, com.zaltatro.common.R.drawable.svg_kg_common_ic_share));
        }

        if (EnvironmentHelper.isLoggedIn() && INPUTABLE_USER_NAME.equalsIgnoreCase(EnvironmentHelper.getUserName())) {
            itemList.add(new MenuBuilder.MenuItem(MENU_INPUT_URL, com.zaltatro.common.R.string.web_menu_input_url, com.zaltatro.common.R.drawable.svg_kg_common_ic_menu_bowser));
        }

        getTitleDelegate().setMenuCallback(new MenuBuilder().build(this, this, itemList));
    }

    @Override
    protected void showLoadingView() {
        // The loading view appears only in immersive mode, while the refresh bar and WebView are
        // hidden in either mode. start feeds the cost-time log in showWebView.
        if ((this.mLoadingView != null) && (this.mLoadingView.getVisibility() != View.VISIBLE) && (this.mIsImmersion)) {
            this.mLoadingView.setVisibility(View.VISIBLE);
        }
        if (this.mRefreshView != null) {
            this.mRefreshView.setVisibility(View.INVISIBLE);
        }
        if (this.mWebView != null) {
            this.mWebView.setVisibility(View.INVISIBLE);
        }
        this.start = System.currentTimeMillis();
        if (KGLog.isDebug) {
            KGLog.d("webload", "load start.");
        }
    }

    @Override
    protected Class getJsInterface() {
        return AbsBaseFlexoWebFragment.JavaWebExternal.class;
    }

    // Sends a HEAD request and returns the HTTP status code, or -1 on failure
    private int getUrlStatusCode(String url) {
        int code = -1;
        // Created on first use and reused for every probe; onDestroy shuts down its connection
        // manager.
        if (mHttpClient == null) {
            mHttpClient = new DefaultHttpClient();
        }
        try {
            HttpHead mHead = new HttpHead(url);
            HttpResponse responseGet = mHttpClient.execute(mHead);

            String urlStatus = String.valueOf(responseGet.getStatusLine().getStatusCode());
            if (!urlStatus.startsWith("4") && !urlStatus.startsWith("5")) {
                code = Integer.valueOf(urlStatus);
            } else {
                code = Integer.valueOf(urlStatus);
            }
        } catch (Exception e) {
            if (KGLog.isDebug) {
                KGLog.d("web log", e.getMessage());
            }
        }
        return code;
    }

    @Override
    protected void showRefreshBar() {
        // Leaves immersive layout so the refresh bar sits below the title bar instead of under a
        // translucent one.
        setLayout(false);
        initRefreshView();
        if (this.mRefreshView != null) {
            this.mRefreshView.setVisibility(View.VISIBLE);
        }
        if (this.mLoadingView != null) {
            this.mLoadingView.setVisibility(View.INVISIBLE);
        }
        if (this.mWebView != null) {
            this.mWebView.setVisibility(View.INVISIBLE);
        }
        if (this.mProgressBar != null) {
            this.mProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void showWebView() {
        if (this.mWebView != null) {
            this.mWebView.setVisibility(View.VISIBLE);
        }
        if (this.mRefreshView != null) {
            this.mRefreshView.setVisibility(View.INVISIBLE);
        }
        if (this.mLoadingView != null) {
            this.mLoadingView.setVisibility(View.INVISIBLE);
        }
        if (KGLog.isDebug) {
            KGLog.d("webload", "load end. cost time: " + (System.currentTimeMillis() - this.start));
        }
    }

    @Override
    public void onDestroy() {
        // The WebView is torn down and nulled before super.onDestroy. The visibility helpers
        // null-check it, so late calls become no-ops.
        if (this.mWebView != null) {
            this.mWebView.removeAllViews();
            this.mWebView.clearCache(true);
            this.mWebView.destroy();
            this.mWebView = null;
        }
        if (this.mHttpClient != null) {
            this.mHttpClient.getConnectionManager().shutdown();
        }
        super.onDestroy();
        mProxy.OnDestory();
        PreferenceUtils.putValue(getActivity(), "kg_immersion_web_fragment_show_hide_fun", 7);
        PreferenceUtils.putValue(getActivity(), "kg_felxo_web_fragment_show_hide_share", "");
        // The go-back stack is shared, so it is cleared to keep the next web page from popping
        // URLs left by this one.
        KugouTingWebLogic.getGoBackStack().clear();
        // True only when this page hid the bar (mIsShowPlayerBar false) while the previous page
        // showed it (isLastPageShowPlayingBar true). In that case the bar is shown again on the
        // way out.
        if ((this.isLastPageShowPlayingBar != mIsShowPlayerBar) && (!mIsShowPlayerBar)) {
            if (KGLog.isDebug) {
                KGLog.debug("web 网页 bar 显示");
            }
            setPlayingbarVisibility(true);
        }
        if (flowSubview != null) {
            flowSubview.onDestroy();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void reFresh() {
        if (DisplayUtils.isNetworkConnected(getApplicationContext())) {//这个地方判断是否网络联通,如果不通，就不能发请求
            // Message 1 carries the current WebView URL, trimmed and with '|' encoded. If the
            // WebView has no URL, convertURL returns null and the handler falls back to mUrl.
            this.mFailURL = null;
            showLoadingView();
            Message message = this.mWorkerHandler.obtainMessage();
            message.what = 1;
            String mJSONString = convertURL(this.mWebView.getUrl());
            message.obj = mJSONString;
            this.mWorkerHandler.sendMessage(message);
        } else {
            showToast(com.zaltatro.android.child.R.string.bx5);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While key events are disabled, every key is consumed, including back.
        if (!isKeyEventEnabled()) {
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back pops the shared go-back stack and loads that URL rather than using WebView
            // history. Only an empty or null stack lets the base class handle the key.
            Stack<String> goBackStack = KugouTingWebLogic.getGoBackStack();
            if ((goBackStack != null) && (goBackStack.size() > 0)) {
                String goBackUrl = goBackStack.pop();
                KugouTingWebLogic.onGoBack((ShareListener) this, goBackUrl);
                setProgress(0);
                loadUrl(goBackUrl);
                if (KGLog.isDebug) {
                    KGLog.debug("web log 分类读取网址：" + goBackUrl);
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Holds the fragment weakly, so queued messages do not keep a destroyed fragment alive.
     * Messages that arrive after it is gone or no longer alive are dropped.
     */
    private static class WorkerHandler
            extends MainThreadHandler {
        private WeakReference<KGImmersionWebFragment> fragmentRef;

        public WorkerHandler(Looper looper, KGImmersionWebFragment fragment) {
            super(looper);
            this.fragmentRef = new WeakReference(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final KGImmersionWebFragment fragment = this.fragmentRef.get();
            if ((fragment == null) || (!fragment.isAlive())) {
                return;
            }
            if (msg.what == 1) {

                if (fragment.mIsHighSong) {
                    com.zaltatro.common.apm.ApmManager.getInstance().markLoadStart(ApmDataEnum.APM_ENTER_MUSICUITL_PIC, -2L);
                }
                fragment.waitForFragmentFirstStart();
                // View changes must run on the UI thread. The posted task checks isAlive again
                // because the fragment may die before it runs.
                fragment.postToUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!fragment.isAlive()) {
                            return;
                        }
                        if (fragment.mIsImmersion) {
                            fragment.setLayout(true);
                        }

                        if (fragment.mIsHighSong) {
                            fragment.setViewLayerType(fragment.mWebView, 1);
                        }
                    }
                });
                // A null or empty obj, as sent from onActivityCreated, falls back to mUrl.
                String url = (String) msg.obj;
                if (NumberFormatUtils.isEmpty(url)) {
                    url = fragment.mUrl;
                }
                fragment.setProgress(0);
                // Both values are reset before loadUrl so that onReceivedErrorSendApm can tell an
                // error from this load. A status of 0 there means the HEAD probe has not finished
                // yet.
                fragment.hasReceivedError = false;
                fragment.httpStatusCode = 0;
                fragment.loadUrl(url);
                int code = fragment.getUrlStatusCode(url);
                fragment.httpStatusCode = code;
                KGLog.forceLog("42116", "hasOnReceivedErrorSendApm =  " + fragment.hasReceivedError);
                // If the page reported an error while the probe was still running, the trace was
                // left open because the status was 0, so it is closed here once the code is known.
                if (fragment.hasReceivedError) {
                    fragment.endApmRequest();
                }
                // Only codes 0 to 399 count as success. A failed probe (-1) or any 4xx or 5xx code
                // stores true under sp_web_error.
                fragment.setErrorCode(code >= 0 && code < 400);
            }
        }
    }

    @Override
    public void isShowPlayerBar(String json) {
        // Takes JSON such as {"state":1}, which shows the bar; any other integer hides it. A
        // missing state, a parse error or a dead fragment leaves everything unchanged.
        if ((!TextUtils.isEmpty(json)) && (isAlive())) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.has("state")) {
                    int i = jsonObject.getInt("state");
                    if (i == 1) {
                        setPlayingbarVisibility(true);
                        mIsShowPlayerBar = true;
                    } else {
                        setPlayingbarVisibility(false);
                        mIsShowPlayerBar = false;
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public boolean hasPlayingBar() {
        return this.mIsShowPlayerBar;
    }

    /**
     * The delegate and layout change are posted to the UI thread. The flag is set there even when
     * the delegate is null.
     */
    private void setPlayingbarVisibility(boolean isShow) {
        final boolean show = isShow;
        postToUiThread(new Runnable() {
            @Override
            public void run() {
                if (KGImmersionWebFragment.this.getDelegate() != null) {
                    KGImmersionWebFragment.this.getDelegate().setPlayingBarVisible(show);
                    KGImmersionWebFragment.this.fixPlayBarHideLayout(show);
                }
                KGImmersionWebFragment.this.mIsShowPlayerBar = show;
            }
        });
    }

    /**
     * Replaces the WebView's params with fresh MATCH_PARENT ones. The bottom margin is the
     * playing-bar dimension when the bar is shown, and 0 otherwise.
     */
    void fixPlayBarHideLayout(boolean isPlayBarShow) {
        if (isPlayBarShow) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            layoutParams.bottomMargin = ((int) getResources().getDimension(com.zaltatro.android.child.R.dimen.i0));
            if (this.mWebView != null) {
                this.mWebView.setLayoutParams(layoutParams);
                this.mWebView.requestLayout();
            }
        } else {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            layoutParams.bottomMargin = 0;
            if (this.mWebView != null) {
                this.mWebView.setLayoutParams(layoutParams);
                this.mWebView.requestLayout();
            }
        }
    }

    /**
     * true lays content under a translucent title bar with no top margin and no divider. false
     * restores the normal background and divider and pushes the content below the title bar. From
     * API 19 the status-bar height is added to that margin; for example, a 150px bar and a 60px
     * status bar give 210px. The web bar view gets the same top margin.
     */
    private void setLayout(boolean flag) {
        View contentView = findViewById(com.zaltatro.android.child.R.id.eaa);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
        if (flag) {
            layoutParams.topMargin = 0;
            contentView.setLayoutParams(layoutParams);
            getTitleDelegate().setTitleBarBackground(com.zaltatro.common.R.drawable.common_title_bar_translucent_bg);
            getTitleDelegate().setDividerVisible(false);
        } else {
            if (DisplayUtils.getSdkInt() >= 19) {
                layoutParams.topMargin = (getResources().getDimensionPixelOffset(com.zaltatro.android.child.R.dimen.nw) + DisplayUtils.getStatusBarHeight((getActivity())));
            } else {
                layoutParams.topMargin = getResources().getDimensionPixelOffset(com.zaltatro.android.child.R.dimen.nw);
            }
            getTitleDelegate().resetTitleBarBackground();
            getTitleDelegate().setDividerVisible(true);
            View webbar = findViewById(com.zaltatro.android.child.R.id.biw);
            RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) webbar.getLayoutParams();
            rl.topMargin = layoutParams.topMargin;
            webbar.setLayoutParams(rl);
        }
        contentView.setLayoutParams(layoutParams);
    }

    private Boolean mIsInActvity;

    /**
     * Written on the handler thread and read by the error callbacks, hence volatile. 0 means no
     * probe result yet, -1 means the probe failed, and anything else is the HTTP code.
     */
    private volatile int httpStatusCode;
    private HttpClient mHttpClient;

    /**
     * Publishes the last load's outcome as the sp_web_error preference: false on success, true on
     * failure.
     */
    private void setErrorCode(boolean noError) {
        if (noError) {
            PreferenceUtils.putValue(getActivity(), "sp_web_error", false);
        } else {
            PreferenceUtils.putValue(getActivity(), "sp_web_error", true);
        }
    }

    private final String mTestUrl = "file:///android_asset/android_conn/index.html";
    private KugouLogicWebLogicProxy mProxy;
    private WorkerHandler mWorkerHandler;
    long start;
    private String mUrl = "";
    private boolean canIgnoreWebView = true;
    private boolean hasMenu = true;
    private boolean hasTitleMenuButton = true;
    private boolean mIsShowPlayerBar = true;
    private boolean mIsImmersion = false;
    private boolean mIsHighSong = false;
    private boolean mIsTagPage = false;
    private boolean isMusicGamePage = false;
    private boolean isHideTitleDelegate = false;
    private boolean isHideStatusBar = false;
    private int mCacheMode = WebSettings.LOAD_DEFAULT;
    private boolean isLastPageShowPlayingBar = true;

    public String convertURL(String url) {
        String result = null;
        try {
            result = url.trim().replace("|", "%7C");
        } catch (Exception e) {
            KGLog.e(e);
        }
        return result;
    }

    @Override
    protected void onPageFinishedSendApm() {
        // Only the high-song page records success with state 1 and then ends and finishes the
        // trace.
        if (this.mIsHighSong) {
            com.zaltatro.common.apm.ApmManager.getInstance().setSuccess(ApmDataEnum.APM_ENTER_MUSICUITL_PIC, true);
            com.zaltatro.common.apm.ApmManager.getInstance().addParam(ApmDataEnum.APM_ENTER_MUSICUITL_PIC, "state", "1");
            com.zaltatro.common.apm.ApmManager.getInstance().markEnd(ApmDataEnum.APM_ENTER_MUSICUITL_PIC, -2L);
            com.zaltatro.common.apm.ApmManager.getInstance().finish(ApmDataEnum.APM_ENTER_MUSICUITL_PIC, -2L);
        }
    }

    /**
     * Ensures the fs parameter is added at most once per fragment, even when several errors
     * arrive.
     */
    private volatile boolean hasReportedFs = false;
    private volatile boolean hasReceivedError = false;

    @Override
    protected void onReceivedErrorSendApm(final int errorCode) {
        // Records failure with its position and state parameters and, once only, the current
        // status code. The trace ends here only if the probe has already finished; otherwise the
        // worker handler ends it after the probe.
        if (this.mIsHighSong) {
            this.hasReceivedError = true;
            com.zaltatro.common.apm.ApmManager.getInstance().setSuccess(ApmDataEnum.APM_ENTER_MUSICUITL_PIC, false);
            com.zaltatro.common.apm.ApmManager.getInstance().addParam(ApmDataEnum.APM_ENTER_MUSICUITL_PIC, "position", "01");
            com.zaltatro.common.apm.ApmManager.getInstance().addParam(ApmDataEnum.APM_ENTER_MUSICUITL_PIC, "state", "0");
            if (!this.hasReportedFs) {
                com.zaltatro.common.apm.ApmManager.getInstance().addParam(ApmDataEnum.APM_ENTER_MUSICUITL_PIC, "fs", this.httpStatusCode + "");
                this.hasReportedFs = true;
            }
            KGLog.forceLog("42116", "urlHttpCode =  " + this.httpStatusCode);
            if (httpStatusCode != 0) {
                endApmRequest();
            }
        }
    }

    @Override
    public void onPageError() {
        super.onPageError();
        onReceivedErrorSendApm(-1);
    }

    protected void endApmRequest() {
        KGLog.forceLog("42116", "endApmRequest: ");
        // E3 marks a failure after the server answered with a positive code, while E1 covers a
        // failed probe (-1) or no probe result yet (0). For example, 404 adds te=E3, -1 adds
        // te=E1, and 200 adds no te at all.
        String te = this.httpStatusCode > 0 ? "E3" : "E1";
        if (httpStatusCode != 200) {
            com.zaltatro.common.apm.ApmManager.getInstance().addParam(ApmDataEnum.APM_ENTER_MUSICUITL_PIC, "te", te);
        }
        com.zaltatro.common.apm.ApmManager.getInstance().markEnd(ApmDataEnum.APM_ENTER_MUSICUITL_PIC, -2L);
        com.zaltatro.common.apm.ApmManager.getInstance().finish(ApmDataEnum.APM_ENTER_MUSICUITL_PIC, -2L);

    }

    /**
     * The refresh layout is inflated and added to mContentLayout only once; later calls reuse it.
     * A click is reported to DataCollector, ignoring any error, and then reloads only when the
     * network is available.
     */
    private void initRefreshView() {
        if (this.mRefreshView == null) {
            this.mRefreshView = ((LinearLayout) View.inflate(getActivity(), com.zaltatro.common.R.layout.refresh_layout, null));
            this.mContentLayout.addView(this.mRefreshView);
            this.mRefreshButton = ((Button) this.mContentLayout.findViewById(com.zaltatro.android.child.R.id.m9));
            this.mRefreshButton.setOnClickListener(new View.OnClickListener() {
                public void onRefreshClick(View v) {
                    if (!DisplayUtils.isNetworkAvailable(getActivity())) {
                        return;
                    }
                    reFresh();
                }

                @Override
                public void onClick(View v) {
                    try {
                        DataCollector.getInstance().onViewClick(v);
                    } catch (Throwable throwable) {
                    }
                    onRefreshClick(v);
                }
            });
        }
    }

    /**
     * Each non-empty title received from the page replaces mTitle and the title bar text, while
     * empty titles are ignored.
     */
    class TitleWebChromeClient extends AbsBaseFlexoWebFragment.FlexoWebChromeClient {
        public TitleWebChromeClient(String java, Class externalClass) {
            super(java, externalClass);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (!TextUtils.isEmpty(title)) {
                KGImmersionWebFragment.this.mTitle = title;
                KGImmersionWebFragment.this.getTitleDelegate().setTitle((CharSequence) KGImmersionWebFragment.this.mTitle);
            }
        }
    }

    /**
     * Item ids handed to MenuBuilder in readPackageArgs; each one matches a bit or condition
     * checked there.
     */
    private final int MENU_REFRESH = 0;
    private final int MENU_OPEN_URL = 1;
    private final int MENU_COPY_URL = 2;
    private final int MENU_HISTORY = 3;
    private final int MENU_SHARE = 4;
    private final int MENU_INPUT_URL = 5;
    private final String INPUTABLE_USER_NAME = "qa_operator";

    /**
     * The checks run in order, so mIsHighSong wins over mIsTagPage, which wins over
     * isMusicGamePage. With none of them set, the base class decides.
     */
    @Override
    public int getThisPage() {
        if (this.mIsHighSong) {
            return 101;
        }
        if (mIsTagPage) {
            return 102;
        }
        if (isMusicGamePage) {
            return 116;
        }
        return super.getThisPage();
    }

    @Override
    protected void onSkinAllChanged() {
        super.onSkinAllChanged();
        // A skin change can reset the title bar drawables, so the immersive or normal layout is
        // applied again.
        setLayout(this.mIsImmersion);
    }

    @Override
    public void setIgnoredViewState(int flag) {
        // 0 removes the WebView from the ignored views, 1 adds it, and any other value does
        // nothing.
        if (flag == 0) {
            removeIgnoredView(this.mWebView);
        } else if (flag == 1) {
            addIgnoredView(this.mWebView);
        }
    }

    @Override
    public void releaseSubview() {
        if (flowSubview != null) {
            flowSubview.release();
        }
    }

    @Override
    public void setSubviewMode(boolean nightMode) {
        if (flowSubview != null) {
            flowSubview.setNightMode(nightMode);
        }
    }

    @Override
    public void onWebMessage(String message) {
    }
}
