package com.zaltatro.android.audiobook.detail;

import android.app.Activity;

import com.zaltatro.android.app.flexowebview.KGFelxoWebActivity;

/** The web page where an audiobook is bought: its address, and a success result once the page reports the purchase. */
public class AudioBookBuyWebActivity extends KGFelxoWebActivity {

    public String getBuyUrl() {
        String url = getIntent() == null ? null : getIntent().getStringExtra("web_url");
        return url == null ? "" : url;
    }

    public void onBuySuccess() {
        setResult(Activity.RESULT_OK);
        finish();
    }
}
