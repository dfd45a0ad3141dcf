/*
 * Shows one web page in a WebView under a title bar with a back button and a fixed title. The
 * address comes from the "url" extra of the launching intent. initView reads the extra, sets up
 * the title bar and the WebView settings, then loads the page. onDestroy destroys the WebView, and
 * finish and startActivity add slide animations. No presenter is created, so all content comes
 * from the loaded page.
 */
package com.garsavik.aic.uiver.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.garsavik.aic.common.base.BaseMvpActivity;
import com.garsavik.aic.common.base.BasePresenter;
import com.garsavik.aic.common.screen.ScreenAdapter;
import com.garsavik.aic.uiver.R;

public class LessonDetailsActivity extends BaseMvpActivity {

    private String url;

    private WebView webView;


    @Override
    protected void setScreenAdapter() {
        ScreenAdapter.match(this, 375f, 1);
    }

    @Override
    protected void setImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)            //状态栏颜色
                .statusBarDarkFont(true, 0.2f) //状态栏字体为深色
                .fitsSystemWindows(true)
                .hideBar(BarHide.FLAG_SHOW_BAR) //显示状态栏和导航栏
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_aiclesson_details;
    }

    @Override
    public void initView() {
        // With no extras at all the activity closes at once. A bundle without a "url" key still
        // continues, and url is then null.
        Bundle extra = getIntent().getExtras();
        if(extra == null) {
            finish();
            return;
        }
        url = extra.getString("url");
        initTitleBar();

        webView = findViewById(R.id.web_info);


        WebSettings webSettings = webView.getSettings();
        // Page scripts may run and may open windows without a user gesture.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // 保存
        webSettings.setDomStorageEnabled(true);
        // With the app cache off, the page relies on the network and HTTP caching instead of the
        // legacy application cache.
        webSettings.setAppCacheEnabled(false);

        // 内容缩放至屏幕宽度
        webSettings.setLoadWithOverviewMode(true);


        // 禁止访问本地文件
        webSettings.setAllowFileAccess(false);

        // 不保存密码
        webSettings.setSavePassword(false);

        // setMixedContentMode only exists from API 21, hence the version guard. Compatibility mode
        // lets an HTTPS page load some HTTP content, as the platform decides.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.setWebChromeClient(new WebChromeClient());
        // Both overrides only call super, so navigation keeps the default WebViewClient behaviour:
        // links open inside this WebView instead of an external browser.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);

            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);

            }
        });


        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(url);
    }

    /**
     * Reveals the back button and the title in the shared action bar layout and sets the title
     * text. Back simply finishes the activity.
     */
    private void initTitleBar() {
        ImageView backButton = findViewById(R.id.back_btn);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView titleLabel = findViewById(R.id.actionbar_title);
        titleLabel.setVisibility(View.VISIBLE);
        titleLabel.setText("课程详情");
    }

    @Override
    protected void onDestroy() {
        // webView stays null when initView returned early for missing extras, so destroy is
        // guarded.
        if(webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the closing transition slides out to the right, the reverse
        // of the animation used in startActivity.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    protected BasePresenter createPresenter(Context context) {
        return null;
    }
}
