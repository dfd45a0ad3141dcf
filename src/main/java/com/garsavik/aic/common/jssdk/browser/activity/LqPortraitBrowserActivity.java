/*
 * Hosts a web page in a portrait activity: the launching Intent supplies the URL, a host
 * allow-list, an optional request id and a key naming a message handler, and the screen closes at
 * once if the URL or allow-list is missing. A JS SDK bridge is bound to the WebView with the
 * allow-listed hosts and the handler, and a WebViewClient routes navigation: URLs starting with
 * http load in place, one custom scheme is passed to the handler's mini-program opener, and other
 * schemes start an external app when one resolves. The isError flag is shared by onPageStarted,
 * onReceivedError, onPageFinished and the retry button to pick the error or content view. Replies
 * to the page travel as CallJsAction events over EventBus, posted by finish(boolean) and forwarded
 * to the SDK callback by messageSingHintEvent.
 */
package com.garsavik.aic.common.jssdk.browser.activity;

import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.qmethod.pandoraex.monitor.ClipboardMonitor;
import com.tencent.qmethod.pandoraex.monitor.InstalledAppListMonitor;
import com.garsavik.aic.common.R;
import com.garsavik.aic.common.jssdk.browser.LqBrowserMsgHandler;
import com.garsavik.aic.common.jssdk.browser.action.CallJsAction;
import com.garsavik.aic.common.jssdk.browser.util.LqBrowserDownloadReceiver;
import com.garsavik.aic.common.jssdk.browser.util.LqBrowserMsgHandlerManager;
import com.garsavik.aic.common.jssdk.browser.util.LqBrowserUtil;
import com.garsavik.aic.common.jssdk.browser.widget.LqBrowserActionSheetDialog;
import com.garsavik.aic.common.jssdk.browser.widget.slide.SlidingLayout;
import com.garsavik.aic.common.jssdk.jssdk.LqJsSdk;
import com.garsavik.aic.common.jssdk.jssdk.callback.LqJsSdkCallback;
import com.garsavik.aic.common.jssdk.jssdk.impl.LqJsSdkBuilder;
import com.garsavik.aic.common.jssdk.jssdk.impl.LqJsSdkErrorCode;
import com.garsavik.aic.common.jssdk.jssdk.impl.LqJsSdkUtil;
import com.garsavik.aic.common.statusview.StatusView;
import com.garsavik.aic.common.statusview.StatusViewConvertListener;
import com.garsavik.aic.common.statusview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 浏览器页面的界面
 */
public class LqPortraitBrowserActivity extends BrowserActivity {

    /**
     * 浏览页面url, 对应value是String数据
     */
    public static final String URL_KEY = "lq_browser_url";
    /**
     * lq_browser_allow_list_key key, 对应url 是否是合法 的地址列表, 对应的 value是String[]
     */
    public static final String ALLOW_LIST_KEY = "lq_browser_allow_list_key";

    /**
     * js sdk的实现类 对应的key value是String类型
     */
    public static final String JS_SDK_HANDLER_KEY = "lq_browser_js_sdk_handler_key";

    /**
     * Null until setContentView runs, so it stays null when onCreate finishes early; onDestroy
     * wraps its destroy call for that case.
     */
    protected WebView webView;
    protected TextView headerHostTv;
    protected TextView webTitle;
    protected ImageView closeView;
    protected ImageView backView;
    protected ImageView actionSheetView;
    protected SlidingLayout slidingLayout;
    protected ProgressBar headerProgress;
    protected StatusView statusView;
    protected LqJsSdk lqJsSdk;
    protected LqBrowserMsgHandler lqBrowserMsgHandler;
    /**
     * Taken from the Intent as a String[]; onCreate refuses to continue when it is null or empty.
     */
    protected String[] allowListKey;
    protected String currentUrl;
    /**
     * When non-empty, finish(boolean) posts a close result carrying this id; when absent, closing
     * posts nothing.
     */
    protected String requestId;
    /**
     * Set by onReceivedError during a load and read in onPageFinished; onPageStarted and the retry
     * button reset it.
     */
    protected boolean isError = false;
    private LqBrowserDownloadReceiver downloadReceiver;

    private LqBrowserActionSheetDialog actionSheetDialog;
    public static final int REQUEST_CODE=1001;

    /**
     * Does nothing on focus changes; it only serves as the token that requestAudioFocus and
     * abandonAudioFocus must share so the system matches the two calls.
     */
    private final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {

        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Gives back the transient focus taken in onPause, using the same listener instance.
        abandonPauseAudioFocus();
    }

    private void abandonPauseAudioFocus() {
        try {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            // Exceptions here are swallowed, so a missing audio service never blocks resume or
            // destroy.
            audioManager.abandonAudioFocus(audioFocusListener);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            //请求音频焦点
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            // Transient gain on the music stream is held while this screen is paused and released
            // on resume or destroy.
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupImmersionBar();
        // Registered before the Intent checks, so the early finish paths still rely on onDestroy
        // to unregister.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        if (intent == null) {
            finish(false);
            return;
        }
        requestId = getRequestId(intent);
        currentUrl = getUrl(intent);
        lqBrowserMsgHandler = getLqJsSdk(intent);
        allowListKey = getAllowList(intent);
        // Either an empty URL or a missing or empty allow-list closes the screen as a system
        // close, before any layout is set.
        if (TextUtils.isEmpty(currentUrl) || allowListKey == null || allowListKey.length < 1) {
            finish(false);
            return;
        }
        setContentView(R.layout.activity_lq_portrait_browser_layout);
        headerProgress = (ProgressBar) findViewById(R.id.lq_browser_progress_bar);
        webView = (WebView) findViewById(R.id.lq_browser_web_view);
        webTitle = (TextView) findViewById(R.id.lq_browser_title_tv);
        closeView = (ImageView) findViewById(R.id.lq_browser_close_ima);
        backView = (ImageView) findViewById(R.id.lq_browser_back_ima);
        actionSheetView = (ImageView) findViewById(R.id.lq_browser_action_sheet_ima);
        slidingLayout = (SlidingLayout) findViewById(R.id.lq_browser_sliding_layout);

        // Wraps the sliding layout so it can be swapped between content, loading and error views;
        // content is shown first.
        statusView = StatusView.init(this, R.id.lq_browser_sliding_layout);
        statusView.setErrorView(R.layout.recyclerview_error_layout);
        statusView.setLoadingView(R.layout.recyclerview_progress_layout);
        statusView.setOnErrorViewConvertListener(new StatusViewConvertListener() {
            @Override
            public void onConvert(ViewHolder holder) {
                holder.getView(R.id.retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry shows the loading view and clears isError so the reload's
                        // onPageFinished can show content again.
                        statusView.showLoadingView();//显示加载视图
                        isError = false;
                        webView.reload();
                    }
                });
            }
        });
        statusView.showContentView();

        FrameLayout.LayoutParams headerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        headerHostTv = new TextView(this);
        // Top padding of 100 pixels; the view is handed to the sliding layout as its background
        // view.
        headerHostTv.setPadding(0, 100, 0, 0);
        headerHostTv.setBackgroundColor(Color.TRANSPARENT);
        headerHostTv.setGravity(Gravity.CENTER_HORIZONTAL);
        headerHostTv.setLayoutParams(headerParams);
        slidingLayout.setBackgroundView(headerHostTv);

        // The bridge is bound to this WebView; the allow-list hosts and the handler are attached
        // right after.
        lqJsSdk = LqJsSdkBuilder.Builder().buildLqJsSdk(this, webView, true);
        lqJsSdk.addWhitHost(allowListKey);
        // The handler may be null when the key resolves to nothing; every later use in this class
        // checks for null.
        lqJsSdk.setLqJsSdkMsgHandler(lqBrowserMsgHandler);

        settingWebView(webView);

        // Host is formatted into the string resource template, or left empty when none can be
        // parsed.
        final String host = LqJsSdkUtil.getUrlHost(currentUrl);
        headerHostTv.setText(TextUtils.isEmpty(host) ? "" : String.format(getString(R.string.lq_browser_host_rp), host));
        headerHostTv.setText(LqJsSdkUtil.getUrlHost(currentUrl));
        webView.loadUrl(currentUrl);

        if (!TextUtils.isEmpty(currentUrl)) {
            // The URL acts as the title until onReceivedTitle supplies a non-empty page title.
            webTitle.setText(currentUrl);
        }


        //文件下载广播事件

        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        // The field stays null when onCreate returns early, which is why onDestroy checks it
        // before unregistering.
        downloadReceiver = new LqBrowserDownloadReceiver();
        // The system download completion broadcast reaches this receiver.
        // It is unregistered in onDestroy.
        registerReceiver(downloadReceiver, intentFilter);

    }

    /**
     * Runs before the Intent checks, so the status bar is styled even on the early finish paths.
     */
    protected void setupImmersionBar() {
        //初始化沉浸式
        ImmersionBar.with(this)
                .statusBarColor("#EDEDED")//全局状态栏背景
                .statusBarDarkFont(true, 0.2f)  //全局状态栏字体颜色
                .fitsSystemWindows(true)//是否调整布局适配状态栏
                .hideBar(BarHide.FLAG_SHOW_BAR)
                .init();
    }


    /**
     * 获取url
     */
    protected String getUrl(Intent intent) {
        // Returns null when the extra is absent, which onCreate treats as a reason to finish.
        return intent.getStringExtra(URL_KEY);
    }

    /**
     * 获取 requestId
     */
    protected String getRequestId(Intent intent) {
        return intent.getStringExtra("requestId");
    }

    /**
     * 获取 lqJsSdk
     */
    protected LqBrowserMsgHandler getLqJsSdk(Intent intent) {
        String key = intent.getStringExtra(JS_SDK_HANDLER_KEY);
        // The Intent carries only a string key; the handler object is looked up from the manager
        // singleton.
        return LqBrowserMsgHandlerManager.getInstance().getLqBrowserMsgHandler(key);
    }

    /**
     * 白名单设置
     */
    protected String[] getAllowList(Intent intent) {
        // Must be put as a String array extra; any other type yields null here.
        return intent.getStringArrayExtra(ALLOW_LIST_KEY);
    }

    /**
     * webView 配置
     */
    protected void settingWebView(WebView webView) {
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true for an empty URL stops the WebView from loading it.
                if (TextUtils.isEmpty(url)) return true;
                String lowUrl = url.toLowerCase();
                if (lowUrl.startsWith("http")) {
                    // The default returns false, so the WebView loads the page itself.
                    return super.shouldOverrideUrlLoading(view, url);
                } else if (lowUrl.startsWith("blhwxminiapp:")) {
                    //调用原生微信小程序
                    Uri uri = Uri.parse(url);
                    // For example a URL with host "abc", path "/3/pages/home" and query "x=1"
                    // gives miniId "abc", version 3 from the first segment, then segments pages
                    // and home plus the query go to the path builder.
                    String miniId = uri.getHost();
                    String query = uri.getQuery();
                    List<String> path = new ArrayList<>(uri.getPathSegments());
                    try {
                        // A URL with no path segments throws IndexOutOfBounds and a non-numeric
                        // first segment throws NumberFormatException; both are swallowed and
                        // nothing opens.
                        int version = Integer.parseInt(path.remove(0));
                        String pathStr = LqBrowserUtil.getWxMiniProgramPath(path, query);
                        if (lqBrowserMsgHandler != null) {
                            lqBrowserMsgHandler.openWxMiniProgram(miniId, version, pathStr);
                        }
                    } catch (IndexOutOfBoundsException | NumberFormatException e) {
                    }
                    // Always consumed, so the WebView never tries to load this scheme.
                    return true;
                } else {

                    try {

                        //非http协议的url，加载外部应用（比如跳转到微信或支付宝）
                        Uri weburl = Uri.parse(url);
                        Intent newIntent = new Intent(Intent.ACTION_VIEW, weburl);
                        newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        List<ResolveInfo> list = InstalledAppListMonitor.queryIntentActivities(getPackageManager(),
                                newIntent, PackageManager.MATCH_DEFAULT_ONLY);
                        // The app is launched only when at least one activity resolves; otherwise
                        // the link is dropped silently.
                        if (list.size() > 0) {//查看系统中是否安装第三方应用
                            startActivity(newIntent);
                        }

                    } catch (SecurityException e) {
                    }

                    // Other schemes are always consumed, whether or not an app started.
                    return true;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                headerProgress.setVisibility(View.VISIBLE);
                // Each new page load starts clean, so an error from the previous page does not
                // carry over.
                isError = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                headerProgress.setVisibility(View.GONE);
                // onReceivedError fires before onPageFinished for a failed load, so the flag
                // chooses the error view here.
                if (isError) {
                    statusView.showErrorView();
                } else {
                    statusView.showContentView();
                    String host = LqJsSdkUtil.getUrlHost(url);
                    // Host text follows the page actually loaded, which can differ from the
                    // starting URL after redirects or link clicks.
                    headerHostTv.setText(TextUtils.isEmpty(host) ? "" : String.format(getString(R.string.lq_browser_host_rp), host));
                }
                //显示关闭按钮
                if (webView.canGoBack()) {
                    closeView.setVisibility(View.VISIBLE);
                } else {
                    closeView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                isError = true;
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (!TextUtils.isEmpty(title)) {
                    webTitle.setText(title);
                }
            }
        });

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String s, String s1, String s2, String s3, long l) {

                // Parameters are URL, user agent, content disposition, MIME type and length; only
                // the URL, disposition and MIME type are passed on.
                LqBrowserUtil.downloadFile(LqPortraitBrowserActivity.this, s, s2, s3);

            }
        });

        WebSettings webViewSettings = webView.getSettings();
        webViewSettings.setUseWideViewPort(true); //	将图片调整到适合webview的大小
        webViewSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webViewSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //自适应屏幕
        webViewSettings.setSupportZoom(true);
        webViewSettings.setTextSize(WebSettings.TextSize.SMALLER);
        // Runs after setTextSize and sets the same underlying zoom, so text renders at 100
        // percent.
        webView.getSettings().setTextZoom(100);
        webView.setHorizontalScrollBarEnabled(false);//滚动条水平不显示
        webView.setVerticalScrollBarEnabled(false);//滚动条垂直不显示
        webViewSettings.setSavePassword(false);
    }

    /**
     * 按钮点击事件
     */
    public void onViewClick(View view) {
        // Bound from the layout by view id rather than through listeners set in code.
        int id = view.getId();
        if (id == R.id.lq_browser_back_ima) {
            // Back first walks the WebView history; only with no history left does it leave the
            // screen.
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                //关闭当前界面
                onBackPressed();
            }
        } else if (id == R.id.lq_browser_close_ima) {
            //关闭当前界面
            onBackPressed();
        } else if (id == R.id.lq_browser_action_sheet_ima) {
            showActionSheet();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops further CallJsAction events from reaching an SDK that is about
        // to be destroyed.
        EventBus.getDefault().unregister(this);
        if (lqJsSdk != null) {
            lqJsSdk.destroy();
            // Nulling it makes messageSingHintEvent skip any late event.
            lqJsSdk = null;
        }
        if (lqBrowserMsgHandler != null) {
            lqBrowserMsgHandler = null;
        }
        try {
            // webView is null if onCreate finished early; the catch absorbs the resulting
            // exception.
            webView.destroy();
        } catch (Exception e) {
        }
        if (downloadReceiver != null) {
            //解绑下载广播
            unregisterReceiver(downloadReceiver);
        }
        // Releases focus here too, in case destroy follows pause without a resume.
        abandonPauseAudioFocus();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 显示 底部OPtionsDialog
     */
    protected void showActionSheet() {
        // Any open sheet is dismissed so only one exists at a time.
        if (actionSheetDialog != null && actionSheetDialog.isShowing()) {
            actionSheetDialog.dismiss();
        }
        // With no loaded page URL there is nothing to share or copy, so no sheet is shown.
        if (webView == null || TextUtils.isEmpty(webView.getUrl())) {
            return;
        }

        // The sheet gets the URL at the moment it opens; every action below works on that
        // snapshot.
        actionSheetDialog = new LqBrowserActionSheetDialog(this, webView.getUrl(), new LqBrowserActionSheetDialog.EventListener() {
            @Override
            public void clickShareWechatFriend(LqBrowserActionSheetDialog dialog, View view, String url) {
                if (lqBrowserMsgHandler != null) {
                    lqBrowserMsgHandler.shareUrlToFriend(LqPortraitBrowserActivity.this, url);
                }
            }

            @Override
            public void clickShareWechatPYQ(LqBrowserActionSheetDialog dialog, View view, String url) {
                if (lqBrowserMsgHandler != null) {
                    lqBrowserMsgHandler.shareUrlToPyq(LqPortraitBrowserActivity.this, url);
                }
            }

            @Override
            public void clickOpenWithBrowser(LqBrowserActionSheetDialog dialog, View view, String url) {
                if (lqBrowserMsgHandler != null) {
                    lqBrowserMsgHandler.openUrlOnSystemBrowser(LqPortraitBrowserActivity.this, url);
                }
            }

            @Override
            public void clickCopyUrl(LqBrowserActionSheetDialog dialog, View view, String url) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", url);
                if (clipboard != null) {
                    // Copying goes through the monitor wrapper instead of calling setPrimaryClip
                    // directly.
                    ClipboardMonitor.setPrimaryClip(clipboard, clip);
                }
                Toast.makeText(LqPortraitBrowserActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void clickRefresh(LqBrowserActionSheetDialog dialog, View view, String url) {
                if (webView == null) return;
                // Host text is refreshed from the sheet's URL before reloading, ahead of
                // onPageFinished updating it again.
                String host = LqJsSdkUtil.getUrlHost(url);
                headerHostTv.setText(TextUtils.isEmpty(host) ? "" : String.format(getString(R.string.lq_browser_host_rp), host));
                webView.reload();
            }
        });
        actionSheetDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageSingHintEvent(CallJsAction callAction) {
        final String requestJsToNativeId = callAction.getRequestId();
        // Only requests the SDK recognises are answered; others are ignored.
        if (lqJsSdk != null && lqJsSdk.validatedRequestId(requestJsToNativeId)) {
            LqJsSdkCallback lqJsSdkCallback = lqJsSdk.getLqJsSdkCallback();
            if (lqJsSdkCallback != null) {
                // Error code, request id and result from the event are forwarded unchanged to the
                // page callback.
                lqJsSdkCallback.onResponse(callAction.getLqJsSdkErrorCode(), callAction.getRequestId(), callAction.getResult());
            }
        }
    }

    /**
     * 是否是用户主动关闭的
     */
    @Override
    public void finish(boolean isUserClose) {
        // Because this activity is registered for CallJsAction on the main thread, posting from
        // the main thread also delivers the event to messageSingHintEvent before finish() runs.
        if (!TextUtils.isEmpty(requestId)) {
            CallJsAction callAction = new CallJsAction();
            callAction.setLqJsSdkErrorCode(LqJsSdkErrorCode.SUCCESS);
            callAction.setRequestId(requestId);
            Map<String, Object> result = new HashMap<>();
            if (isUserClose) {
                // The result map is {"status": "user_close" or "system_close", "data": empty map}.
                result.put("status", "user_close");
            } else {
                result.put("status", "system_close");
            }
            result.put("data", new HashMap<String, Object>());
            callAction.setResult(result);
            EventBus.getDefault().post(callAction);
        }
        // Runs whether or not an event was posted.
        this.finish();
    }
}
