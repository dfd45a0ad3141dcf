package com.zaltatro.android.app.flexowebview.auth;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Whether a web page may ask for a native action that needs an authorisation: the page must be
 * served over https from one of the app's own hosts and send a token.
 */
public class WebAuthChecker {

    static final String[] HOSTS = {"musicapp.example", "127.0.0.1", "localhost"};

    public static boolean check(String url, String authToken) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(authToken)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        if (!"https".equalsIgnoreCase(uri.getScheme())) {
            return false;
        }
        String host = uri.getHost();
        if (host == null) {
            return false;
        }
        for (String allowed : HOSTS) {
            if (host.equals(allowed) || host.endsWith("." + allowed)) {
                return true;
            }
        }
        return false;
    }
}
