package com.zaltatro.framework.musicfees.ui;

import android.app.Activity;

import com.zaltatro.android.app.flexowebview.KGFelxoWebActivity;

/** The web page where a song or a music package is bought; it closes with a success result once the page reports the purchase. */
public class MusicBuyWebActivity extends KGFelxoWebActivity {

    public void onBuySuccess() {
        setResult(Activity.RESULT_OK);
        finish();
    }
}
