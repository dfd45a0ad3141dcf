package com.zaltatro.android.x5;

import android.app.Activity;
import android.content.Intent;

import com.zaltatro.android.app.flexowebview.KGFlexoWebActivity;

/** Opens a url in the app's web page (the outside web engine is not used here). */
public class X5WebLauncher {

    public static void open(Activity activity, String title, String url, int flags) {
        if (activity == null || url == null) {
            return;
        }
        Intent intent = new Intent(activity, KGFlexoWebActivity.class);
        intent.putExtra("web_url", url);
        intent.putExtra("web_title", title);
        if (flags != 0) {
            intent.addFlags(flags);
        }
        activity.startActivity(intent);
    }
}
