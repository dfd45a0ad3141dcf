/*
 * Shows a web page named by the "web_url" extra under the title from the "web_title" extra,
 * keeping navigation inside its own WebView. The Back key steps back through the web history
 * before it closes the page, and the WebView is destroyed when the activity ends.
 */
package com.zaltatro.android.app.userfeedback;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zaltatro.android.app.swipeback.KGSwipeBackActivity;
import com.zaltatro.android.child.R;

/**
 * The feedback page: the feedback web form ("web_url") under its title ("web_title"), loaded in
 * the page itself.
 */
public class FeedbackHelpActivity extends KGSwipeBackActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_help_activity);
        enableTitleDelegate();
        initDelegates();
        getTitleDelegate().setMenuVisible(false);
        String title = getIntent().getStringExtra("web_title");
        if (!TextUtils.isEmpty(title)) {
            // Without a non-empty title, the title bar keeps whatever the layout gives it.
            getTitleDelegate().setTitle((CharSequence) title);
        }
        webView = (WebView) findViewById(R.id.feedback_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links loading in this WebView instead of opening a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("web_url");
        // A missing or empty URL leaves the page blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Only when the web history has no earlier page does Back leave the activity.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
