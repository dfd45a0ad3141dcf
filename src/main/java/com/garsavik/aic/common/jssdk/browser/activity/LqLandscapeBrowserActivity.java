/*
 * Shows one web page in a fullscreen landscape WebView. The page, an allowed-host list, a
 * message-handler key and an optional request id all come from the launching Intent. onCreate
 * checks these extras and finishes early if the URL or allow list is missing. Otherwise it wires
 * the views, builds an LqJsSdk bound to the WebView with the allow list and handler, configures
 * the WebView and loads the URL. WebView callbacks drive the progress bar, the error/content
 * status view and the host caption. Results travel over the default EventBus as CallJsAction
 * objects. Audio focus is requested on pause and released on resume and destroy.
 */
package com.garsavik.aic.common.jssdk.browser.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.qmethod.pandoraex.monitor.ClipboardMonitor;
import com.tencent.qmethod.pandoraex.monitor.InstalledAppListMonitor;
import com.garsavik.aic.common.R;
import com.garsavik.aic.common.jssdk.browser.LqBrowserMsgHandler;
import com.garsavik.aic.common.jssdk.browser.action.CallJsAction;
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

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fields are protected and the Intent readers are separate methods, so subclasses can change where
 * the URL, allow list, handler and request id come from, and can fill in setTitleBar.
 */
public class LqLandscapeBrowserActivity extends BrowserActivity {
    /**
     * Read from the "requestId" extra; only when it is non-empty does finish(boolean) post a close
     * result under this id.
     */
    protected String requestId;
    /**
     * Set by onReceivedError and cleared by onPageStarted and by the retry button; onPageFinished
     * reads it to choose between the error view and the content view.
     */
    protected boolean isError = false;
    protected StatusView statusView;
    protected RelativeLayout headerRel;
    protected TextView headerHostTv;
    protected SlidingLayout slidingLayout;
    /**
     * Handed to lqJsSdk.addWhitHost; a null or empty array makes onCreate finish before any layout
     * is set.
     */
    protected String[] allowListKey;
    protected String currentUrl;
    /**
     * Kept so that a dialog still showing can be dismissed before showActionSheet builds a new
     * one.
     */
    private LqBrowserActionSheetDialog actionSheetDialog;
    /**
     * Resolved through LqBrowserMsgHandlerManager and possibly null; every call through it in this
     * class checks for null first.
     */
    protected LqBrowserMsgHandler lqBrowserMsgHandler;
    protected LqJsSdk lqJsSdk;
    protected WebView webView;
    protected ImageView closeView;
    protected TextView webTitle;
    protected ImageView backView;
    protected ImageView actionSheetView;
    protected ProgressBar headerProgress;
    /**
     * Bound to the same view id as headerProgress.
     */
    protected ProgressBar headProgressBar;
    protected ImageView webBack;

    /**
     * Intent extra keys a caller uses to pass the URL, the String[] allow list and the handler
     * lookup key.
     */
    public static final String URL_KEY = "lq_browser_url";
    public static final String ALLOW_LIST_KEY = "lq_browser_allow_list_key";
    public static final String JS_SDK_HANDLER_KEY = "lq_browser_js_sdk_handler_key";

    public static final int REQUEST_CODE = 1001;

    /**
     * Created once in onPause and reused, so abandonAudioFocus always receives the same listener
     * object that requested focus.
     */
    private AudioManager.OnAudioFocusChangeListener afChangeListener;

    @Override
    protected void onResume() {
        super.onResume();
        // Releases the focus taken in onPause when the activity comes back to the front.
        abandonPauseAudioFocus();
    }

    /**
     * Does nothing if onPause never ran; any exception from the audio service is swallowed.
     */
    private void abandonPauseAudioFocus() {
        try {
            if (afChangeListener != null) {
                AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                am.abandonAudioFocus(afChangeListener);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            if (afChangeListener == null) {
                // The listener ignores every focus change; it exists only as the identity used to
                // request and later abandon focus.
                afChangeListener = new AudioManager.OnAudioFocusChangeListener() {
                    public void onAudioFocusChange(int focusChange){
                    }
                };
            }
            // Focus is requested with the literal stream and duration arguments shown while the
            // activity is paused.
            am.requestAudioFocus(afChangeListener, 3, 2);
        } catch (Exception e){

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the early finish() returns; onDestroy still runs after those and
        // unregisters.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this)
                .statusBarColor("#EDEDED")//设置状态栏颜色
                .statusBarDarkFont(true,0.2f)//状态栏字体是深色，不写默认为亮色
                .fitsSystemWindows(false)//使用该属性,必须指定状态栏颜色
                .hideBar(BarHide.FLAG_HIDE_BAR)//隐藏状态栏或导航栏或两者，不写默认不隐藏
                .init();

        // With no Intent there is nothing to load, so the activity closes at once.
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        // Each value comes through an overridable getter rather than straight from the extras.
        requestId = getRequestId(intent);
        currentUrl = getUrl(intent);
        lqBrowserMsgHandler = getLqJsSdk(intent);
        allowListKey = getAllowList(intent);

        // For example, a valid URL with an allow list of length 0 still finishes the activity
        // here, so no page is ever loaded without an allow list.
        if (TextUtils.isEmpty(currentUrl) || allowListKey == null || allowListKey.length < 1) {
            finish();
            return;
        }

        setContentView(R.layout.activity_lq_landscape_browser_layout);
        headerProgress = findViewById(R.id.lq_browser_progress_bar);
        webView = findViewById(R.id.lq_browser_web_view);
        webTitle = findViewById(R.id.lq_browser_title_tv);
        closeView = findViewById(R.id.lq_browser_close_ima);
        backView = findViewById(R.id.lq_browser_back_ima);
        actionSheetView = findViewById(R.id.lq_browser_action_sheet_ima);
        headerRel = findViewById(R.id.lq_browser_action_bar);
        headProgressBar = findViewById(R.id.lq_browser_progress_bar);
        webBack = findViewById(R.id.lq_browser_web_back);
        slidingLayout = findViewById(R.id.lq_browser_sliding_layout);


        // StatusView wraps the sliding layout so the loading and error layouts can replace its
        // content.
        statusView = StatusView.init(this, R.id.lq_browser_sliding_layout);
        statusView.setErrorView(R.layout.recyclerview_error_layout);
        statusView.setLoadingView(R.layout.recyclerview_progress_layout);
        statusView.setOnErrorViewConvertListener(new StatusViewConvertListener() {
            @Override
            public void onConvert(ViewHolder holder) {
                holder.getView(R.id.retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // isError is cleared before reload, so the next onPageFinished shows
                        // content unless a fresh onReceivedError sets the flag again.
                        statusView.showLoadingView();
                        isError = false;
                        webView.reload();
                    }
                });
            }
        });


        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // A caption showing the page host, installed as the SlidingLayout background view; the 100
        // px top padding keeps the text off the top edge.
        headerHostTv = new TextView(this);
        headerHostTv.setPadding(0, 100, 0,0);
        headerHostTv.setBackgroundColor(Color.TRANSPARENT);
        headerHostTv.setGravity(Gravity.CENTER_HORIZONTAL);
        headerHostTv.setLayoutParams(params);
        slidingLayout.setBackgroundView(headerHostTv);

        // Empty hook here, called after the views are bound so an override can use them.
        setTitleBar();

        // 创建lqJsSdk
        lqJsSdk = LqJsSdkBuilder.Builder().buildLqJsSdk(this, webView, true);
        // 设置白名单
        lqJsSdk.addWhitHost(allowListKey);
        // The allow list and handler are set on the SDK before loadUrl, so both are in place for
        // the first page.
        lqJsSdk.setLqJsSdkMsgHandler(lqBrowserMsgHandler);
        // 对webView进行设置,用于强化功能
        settingWebView(webView);
        // The host of the initial URL is formatted into lq_browser_host_rp; if getUrlHost yields
        // an empty host, the caption is left empty.
        String host = LqJsSdkUtil.getUrlHost(currentUrl);
        headerHostTv.setText(TextUtils.isEmpty(host) ? "" : String.format(getString(R.string.lq_browser_host_rp), host));
        webView.loadUrl(currentUrl);
        // The title shows the raw URL until onReceivedTitle supplies a non-empty page title.
        if (!TextUtils.isEmpty(currentUrl)) {
            webTitle.setText(currentUrl);
        }
    }

    protected void setTitleBar() {

    }


     protected String getUrl(Intent intent) {
        return intent.getStringExtra(URL_KEY);
     }

    protected String getRequestId(Intent intent) {
        return intent.getStringExtra("requestId");
    }

    /**
     * The handler itself is not in the Intent; only a string key is, which the manager singleton
     * maps to a handler instance.
     */
    protected LqBrowserMsgHandler getLqJsSdk(Intent intent) {
        String key = intent.getStringExtra(JS_SDK_HANDLER_KEY);
        return LqBrowserMsgHandlerManager.getInstance().getLqBrowserMsgHandler(key);
    }

    protected String[] getAllowList(Intent intent) {
        return intent.getStringArrayExtra(ALLOW_LIST_KEY);
    }

    /**
     * Installs the navigation, title and download handlers, then applies the settings. Protected
     * so subclasses can replace the whole setup.
     */
    protected void settingWebView(WebView webView) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // An empty URL is consumed so the WebView loads nothing.
                if (TextUtils.isEmpty(url)) {
                    return true;
                }
                // Lower-casing is used only to match the scheme; the original url is parsed
                // afterwards. The "http" prefix also matches https, and those loads stay inside
                // the WebView.
                String lUrl = url.toLowerCase();
                if (lUrl.startsWith("http")) {
                    return super.shouldOverrideUrlLoading(view, url);
                }
                // 打开微信小程序
                if (lUrl.startsWith("blhwxminiapp:")) {
                    // blhwxminiapp://host/mini_app_type/path...?query
                    Uri uri = Uri.parse(url);

                    String pkg = uri.getHost();
                    String query = uri.getQuery();

                    // Copied into a mutable list because the first segment is removed next.
                    List<String> path = new ArrayList<>(uri.getPathSegments());
                    if (path.isEmpty()) {
                        return true;
                    }
                    // For a URL with host pkg and path /0/pages/index, the host is pkg, appType is
                    // "0", type is 0, and the remaining segments [pages, index] plus the query go
                    // to getWxMiniProgramPath.
                    String appType = path.remove(0);
                    int type;
                    try {
                        // A non-numeric type segment ends handling here; the URL is consumed and
                        // nothing opens.
                        type = Integer.parseInt(appType);
                    } catch (NumberFormatException e) {
                        return true;
                    }

                    String wxMiniProgramPath = LqBrowserUtil.getWxMiniProgramPath(path, query);
                    if (lqBrowserMsgHandler != null) {
                        lqBrowserMsgHandler.openWxMiniProgram(pkg, type, wxMiniProgramPath);
                    }
                    // Consumed even when no handler exists, so the WebView never tries to load
                    // this scheme.
                    return true;
                }
                // Any other scheme is offered to installed apps as ACTION_VIEW. It is started only
                // if at least one activity resolves it, and it is always consumed either way.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (InstalledAppListMonitor.queryIntentActivities(getPackageManager(), intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
                    startActivity(intent);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                headerProgress.setVisibility(View.VISIBLE);
                // A new load starts clean; only an error during this load will show the error
                // view.
                isError = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                headerProgress.setVisibility(View.GONE);
                // onReceivedError only sets the flag; the view switch waits until here, once the
                // load has finished.
                if (isError) {
                    statusView.showErrorView();
                } else {
                    statusView.showContentView();
                    // The caption follows redirects and in-page navigation by reading the finished
                    // URL, not currentUrl.
                    String host = LqJsSdkUtil.getUrlHost(url);
                    headerHostTv.setText(TextUtils.isEmpty(host) ? "" : String.format(getString(R.string.lq_browser_host_rp), host));
                }

                // The in-page back icon is visible only while the WebView has history to go back
                // to.
                if (webView.canGoBack()) {
                    backView.setVisibility(View.VISIBLE);
                } else {
                    backView.setVisibility(View.GONE);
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
                // Empty titles are ignored, so the previous title or URL stays visible.
                if(!TextUtils.isEmpty(title)){
                    webTitle.setText(title);
                }
            }
        });

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads are handed to LqBrowserUtil with this activity as context, and the
                // WebView does not navigate.
                LqBrowserUtil.downloadFile(LqLandscapeBrowserActivity.this, url, contentDisposition, mimetype);
            }
        });

        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true); //关键点
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setSupportZoom(true); //支持缩放
        // File access and password saving are turned off.
        webSettings.setAllowFileAccess(false); // 禁止加载文件
        webSettings.setSavePassword(false); // 禁止保存密码

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webSettings.setMediaPlaybackRequiresUserGesture(false); //设置音频播放不需要用户手势触发
        }
        //缩放操作
        webSettings.setTextSize(WebSettings.TextSize.SMALLER);//文字缩小
        // Fixes text zoom at 100 so page text does not follow the system font scale.
        webView.getSettings().setTextZoom(100); // 系统文字设置就配置100%字体，不再跟随系统
        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.setVerticalScrollBarEnabled(false); //垂直不显示
        webSettings.setJavaScriptEnabled(true); // 启用JS

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // The file-URL access setting is looked up by reflection and invoked with false.
                // Each reflection failure is only printed, which leaves the setting unchanged.
                Method method = webView.getSettings().getClass().getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
                if (method != null) {
                    method.invoke(webView.getSettings(), false);
                }
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches on view id. The back icon moves through WebView history only, while the close
     * icon leaves through onBackPressed.
     */
    public void onViewClick(View v) {
        int id = v.getId();

        if (id == R.id.lq_browser_back_ima) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            }
        } else if (id == R.id.lq_browser_close_ima) {
            onBackPressed();
        } else if (id == R.id.lq_browser_action_sheet_ima) {
            showActionSheet();
        }
    }

    @Override
    protected void onDestroy() {
        // The SDK is torn down and dropped before the handler reference and the WebView are
        // released.
        if (lqJsSdk != null) {
            lqJsSdk.destroy();
            lqJsSdk = null;
        }

        if (lqBrowserMsgHandler != null) {
            lqBrowserMsgHandler = null;
        }

        // webView is still null when onCreate finished before setContentView; the catch absorbs
        // that, so audio focus and EventBus cleanup still run.
        try {
            webView.destroy();
        } catch (Exception e) {
        }
        abandonPauseAudioFocus();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    protected void showActionSheet() {
        // Only one sheet is kept: a sheet still showing is dismissed before a new one is made.
        if (actionSheetDialog != null && actionSheetDialog.isShowing()) {
            actionSheetDialog.dismiss();
        }
        // With no loaded URL there is nothing to share, copy or refresh, so no sheet opens.
        if (webView == null || TextUtils.isEmpty(webView.getUrl())) {
            return;
        }
        // The dialog captures the URL at the moment it opens; each callback acts on that url
        // argument.
        actionSheetDialog = new LqBrowserActionSheetDialog(this, webView.getUrl(), new LqBrowserActionSheetDialog.EventListener() {
            @Override
            public void clickShareWechatFriend(LqBrowserActionSheetDialog dialog, View v, String url) {
                if (lqBrowserMsgHandler != null) {
                    lqBrowserMsgHandler.shareUrlToFriend(LqLandscapeBrowserActivity.this, url);
                }
            }

            @Override
            public void clickShareWechatPYQ(LqBrowserActionSheetDialog dialog, View v, String url) {
                if (lqBrowserMsgHandler != null) {
                    lqBrowserMsgHandler.shareUrlToPyq(LqLandscapeBrowserActivity.this, url);
                }
            }

            @Override
            public void clickOpenWithBrowser(LqBrowserActionSheetDialog dialog, View v, String url) {
                if (lqBrowserMsgHandler != null) {
                    lqBrowserMsgHandler.openUrlOnSystemBrowser(LqLandscapeBrowserActivity.this, url);
                }
            }

            @Override
            public void clickCopyUrl(LqBrowserActionSheetDialog dialog, View v, String url) {
                // The copy goes through ClipboardMonitor.setPrimaryClip; the toast shows even when
                // no clipboard service is returned.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", url);
                if (clipboard != null) {
                    ClipboardMonitor.setPrimaryClip(clipboard,clip);
                }
                Toast.makeText(LqLandscapeBrowserActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void clickRefresh(LqBrowserActionSheetDialog dialog, View v, String url) {
                // The host caption is refreshed from the dialog's URL before the reload starts.
                if (webView == null) {
                    return;
                }
                // 更新host显示
                String host = LqJsSdkUtil.getUrlHost(url);
                headerHostTv.setText(TextUtils.isEmpty(host) ? "" : String.format(getString(R.string.lq_browser_host_rp), host));
                webView.reload();
            }
        });

        actionSheetDialog.show();
    }

    /**
     * Delivered on the main thread. An action is forwarded to the SDK callback only when lqJsSdk
     * exists and accepts its request id through validatedRequestId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageSingHintEvent(CallJsAction jsAction) {
        String requestId = jsAction.getRequestId();
        if (lqJsSdk != null && lqJsSdk.validatedRequestId(requestId)) {
            LqJsSdkCallback lqJsSdkCallback = lqJsSdk.getLqJsSdkCallback();
            if (lqJsSdkCallback != null) {
                lqJsSdkCallback.onResponse(jsAction.getLqJsSdkErrorCode(), jsAction.getRequestId(), jsAction.getResult());
            }
        }
    }

    @Override
    public void finish(boolean isUserClose) {
        if (!TextUtils.isEmpty(requestId)) {
            CallJsAction jsAction = new CallJsAction();
            jsAction.setLqJsSdkErrorCode(LqJsSdkErrorCode.SUCCESS);
            jsAction.setRequestId(requestId);

            Map<String, Object> result = new HashMap<>();
            if (isUserClose) {
                result.put("status", "user_close");
            } else {
                result.put("status", "system_close");
            }
            result.put("data", new HashMap<String, Object>());
            jsAction.setResult(result);
            EventBus.getDefault().post(jsAction);
        }
        finish();
    }

    @Override
    protected void onStart() {
        // Fullscreen flags and immersive system UI are applied again on every start, so they
        // return after the activity comes back from the background.
        super.onStart();
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }
}
