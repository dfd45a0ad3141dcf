/*
 * Hosts a poetry game page in a WebView and connects it to the app's login state. onCreate
 * configures the WebView and registers GameInterface. loadGameUrl then builds the page URL from
 * intent extras, a debug preference and, when logged in, the token and user id, and stores the
 * URL's host in gameHost. onResume and the page's getLoginInfo call both push login JSON through
 * callMobileToJs, but only while the current page is on that host. When no user is logged in,
 * getLoginInfo opens the login screen instead.
 */
package com.zaltatro.android.app.video.category;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zaltatro.android.app.AppNavigator;
import com.zaltatro.android.app.video.question.StatusBarUtil;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.event.TaskStateEvent;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.NetworkUtils;
import com.zaltatro.fanxing.core.common.storage.SharedPrefUtil;
import com.zaltatro.fanxing.svcoreplayer.utils.BaseEntity;

import de.greenrobot.event.EventBus;

import java.io.Serializable;

import org.json.JSONObject;

@PageId(id = 769476483)
public class GameWebActivity extends Activity {
    private WebView webView;
    private String gameHost;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b0);
        StatusBarUtil.setTranslucentDefault(this);

        webView = findViewById(com.zaltatro.uilib.R.id.content);
        // The page calls the bridge methods through the global name GameInterface. JavaScript must
        // be enabled for this, while file access is turned off.
        webView.addJavascriptInterface(new GameInterface(), "GameInterface");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.setWebChromeClient(new WebChromeClient() {
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                showNetworkError();
            }

            private void showNetworkError() {
                NetworkUtils.showNetworkErrorToast(GameWebActivity.this);
            }
        });
        loadGameUrl();
    }

    @Override
    protected void onResume() {
        super.onResume();
        String pageUrl = webView.getUrl();
        // Pushing on every resume means a login completed while this activity was hidden still
        // reaches the page on return. The host comparison stops the JSON from being sent once the
        // WebView has moved to a different host.
        if (EnvironmentHelper.isLogin() && pageUrl != null && gameHost != null && gameHost.equals(Uri.parse(pageUrl).getHost())) {
            String json = buildLoginJson();
            webView.loadUrl("javascript:callMobileToJs(1001," + json + ")");
        }
    }

    /**
     * Returns a JSON object holding the token and user id, or "{}" if building it throws.
     */
    public String buildLoginJson() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", EnvironmentHelper.getToken());
            jsonObject.put("kugou_id", EnvironmentHelper.getUserId());
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "{}";
    }

    protected void loadGameUrl() {
        // A finish_state of 3 maps to isHasLearned=1, and any other or missing value maps to 0; a
        // missing poet_id is sent as 0.
        int isHasLearned = getIntent().getIntExtra("finish_state", 0) == 3 ? 1 : 0;
        int poetId = getIntent().getIntExtra("poet_id", 0);
        // The DEBUG_INSTANCE preference decides which of the two hosts is used.
        boolean isDebug = (boolean) SharedPrefUtil.get(this, "DEBUG_INSTANCE", false);
        String url = isDebug
                ? "https://debug.example/dfc4a260-2325-11eb-b63e-b5551d784bc1/index.html?poetry_id="
                : "https://activity.example/vo-activity/9694d1f0-3eaa-11eb-b63e-b5551d784bc1/index.html?poetry_id=";
        url = url + poetId + "&isHasLearned=" + isHasLearned;
        if (EnvironmentHelper.isLogin()) {
            url += ("&token=" + EnvironmentHelper.getToken() + "&kugou_id=" + EnvironmentHelper.getUserId());
        }
        // gameHost is taken from this final URL, and both login pushes compare the page's current
        // host against it.
        gameHost = Uri.parse(url).getHost();
        webView.loadUrl(url);
    }

    public class GameInterface implements BaseEntity, Serializable {
        @JavascriptInterface
        public void terminateGame() {
            finish();
        }

        @JavascriptInterface
        public void getLoginInfo() {
            // JavaScript bridge calls arrive off the UI thread, so the WebView is only touched
            // inside a Runnable posted to it.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    String pageUrl = webView.getUrl();
                    if (pageUrl == null || gameHost == null || !gameHost.equals(Uri.parse(pageUrl).getHost())) {
                        return;
                    }
                    if (EnvironmentHelper.isLogin()) {
                        String json = buildLoginJson();
                        webView.loadUrl("javascript:callMobileToJs(1001, " + json + " )");
                    } else {
                        AppNavigator.openLogin((Context) GameWebActivity.this);
                    }
                }
            });
        }

        @JavascriptInterface
        public int getLiuHaiTopSize() {
            return DisplayUtils.getNotchHeight();
        }

        @JavascriptInterface
        public void onTaskSubmit() {
            EventBus.getDefault().post(new TaskStateEvent(1, 0));
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is released after the activity's own teardown has run.
        super.onDestroy();
        webView.destroy();
    }
}
