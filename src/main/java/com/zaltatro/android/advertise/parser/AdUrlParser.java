package com.zaltatro.android.advertise.parser;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.zaltatro.common.base.AbsFrameworkFragment;

/** Opens an ad's link with the app that handles it. */
public class AdUrlParser {

    private static Activity host;

    public static void attach(Activity activity) {
        host = activity;
    }

    /** The target names the package that should open the url; an empty one lets the system choose. */
    public static void launch(String url, String target, AbsFrameworkFragment fragment, Activity activity) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!TextUtils.isEmpty(target)) {
            intent.setPackage(target);
        }
        Activity a = activity != null ? activity : host;
        if (a != null) {
            a.startActivity(intent);
        }
    }
}
