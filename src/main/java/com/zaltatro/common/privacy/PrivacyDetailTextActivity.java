/*
 * Shows one of the app's bundled HTML documents in a WebView. resolveUrl maps the intent's url to
 * a local asset when it names a known page. A WebViewClient then redirects any later request for
 * such a page to the same asset, while other urls load unchanged.
 */
package com.zaltatro.common.privacy;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltatro.common.R;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.utils.DisplayUtils;

public class PrivacyDetailTextActivity extends Activity implements View.OnClickListener {
    private RelativeLayout titleBar = null;
    private TextView titleText = null;
    private WebView webView;

    private String url = "";
    private String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.privacy_detail_text);
        titleBar = (RelativeLayout) findViewById(R.id.common_title_bar);
        DisplayUtils.setupTitleBar(titleBar, this);
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        titleText = (TextView) findViewById(R.id.common_title_bar_text);
        titleText.setText(title);

        View backView = findViewById(R.id.common_title_bar_btn_back);
        backView.setOnClickListener(this);
        // The title set from the extra a few lines above is replaced here with an empty string, so
        // the bar shows no title.
        titleText.setText("");
        webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(resolveUrl(url));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(final WebView view, final String url) {
                // shouldInterceptRequest runs off the UI thread, so the asset reload is posted
                // with runOnUiThread. The equals check prevents a loop: an asset url maps to
                // itself, so it is not redirected again. Returning null lets the original request
                // go ahead as usual.
                if (isPrivacyPage(url) && !url.equals(resolveUrl(url))) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl(resolveUrl(url));
                        }
                    });
                    return null;
                }
                return super.shouldInterceptRequest(view, url);
            }
        });
    }

    /**
     * The names are checked in order and the first match wins, so "privacy.html?from=service.html"
     * maps to the privacy asset. A url containing none of them comes back unchanged, and the url
     * must not be null.
     */
    public static String resolveUrl(String url) {
        if (url.contains("privacy.html")) {
            return "file:///android_asset/html/privacy.html";
        } else if (url.contains("children.html")) {
            return "file:///android_asset/html/children.html";
        } else if (url.contains("userpwdrule.html")) {
            return "file:///android_asset/html/userpwdrule.html";
        } else if (url.contains("cancellation.html")) {
            return "file:///android_asset/html/cancellation.html";
        } else if (url.contains("copyright_ios.html")) {
            return "file:///android_asset/html/copyright_ios.html";
        } else if (url.contains("service.html")) {
            return "file:///android_asset/html/service.html";
        }
        return url;
    }

    /**
     * Lists the same names as resolveUrl, and the two lists must stay in step for the redirect to
     * work.
     */
    private boolean isPrivacyPage(String url) {
        return url.contains("privacy.html")
                || url.contains("children.html")
                || url.contains("userpwdrule.html")
                || url.contains("cancellation.html")
                || url.contains("copyright_ios.html")
                || url.contains("service.html");
    }

    public void onClickImplOnPrivacyDetailTextActivity(View view) {
        if (view.getId() == R.id.common_title_bar_btn_back) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            DataCollector.getInstance().trackClick(v);
        } catch (Throwable localThrowable) {
        }
        onClickImplOnPrivacyDetailTextActivity(v);
    }
}
