/*
 * Base activity whose back press calls finish(true) in place of the framework's default back
 * handling.
 */
package com.garsavik.aic.common.jssdk.browser.activity;

import android.app.Activity;

public class BrowserActivity extends Activity {

    public static final String REQUEST_ID = "requestId";

    @Override
    public void onBackPressed() {
        finish(true);
    }


    public void finish(boolean b) {
    }
}
