package com.zaltatro.framework.musicfees.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/** A help page of the pay pages (what coins are): the web page of the intent's url, under its title. */
public class VipInfoIntroActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        if (title != null && !title.isEmpty()) {
            setTitle(title);
        }
        WebView page = new WebView(this);
        setContentView(page);
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            page.loadUrl(url);
        }
    }
}
