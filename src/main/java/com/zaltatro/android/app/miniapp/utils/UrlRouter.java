package com.zaltatro.android.app.miniapp.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zaltatro.common.utils.KGLog;

/**
 * Where a package mini-app's page leaves its web page: a link of another scheme than the web's
 * and the page's own files (the app's links, such as another mini-app's) goes to the app that
 * answers it, this one first.
 */
public class UrlRouter {

    /** True when url was handed on, so its web page must not load it. */
    public static boolean handleUrl(Context context, String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (scheme == null || scheme.equals("http") || scheme.equals("https") || scheme.equals("file")) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent.setPackage(null);
        }
        try {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            KGLog.error("kg_miniapp", "no app for " + url);
        }
        return true;
    }
}
