package com.zaltatro.android.app.x5;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zaltatro.android.app.flexowebview.KGFlexoWebActivity;

/** Opens the intent's "url" (titled "title") in the app's web page, then closes. */
public class X5SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent web = new Intent(this, KGFlexoWebActivity.class);
        web.putExtra("web_url", getIntent().getStringExtra("url"));
        web.putExtra("web_title", getIntent().getStringExtra("title"));
        startActivity(web);
        finish();
    }
}
