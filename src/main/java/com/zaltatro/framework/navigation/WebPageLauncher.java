package com.zaltatro.framework.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zaltatro.android.app.flexowebview.KGFlexoWebActivity;

/** Opens a web page (its "web_url" and "web_title" and the page's other extras in a bundle) in the web activity. */
public class WebPageLauncher {

    private static final WebPageLauncher INSTANCE = new WebPageLauncher();

    public static WebPageLauncher getInstance() {
        return INSTANCE;
    }

    /** source, when given, is the page's "extra_key_page_from". */
    public void open(Context context, String source, Bundle extras) {
        Intent intent = new Intent(context, KGFlexoWebActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (source != null && !source.isEmpty()) {
            intent.putExtra("extra_key_page_from", source);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
