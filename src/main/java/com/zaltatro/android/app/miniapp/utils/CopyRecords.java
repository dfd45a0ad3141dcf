package com.zaltatro.android.app.miniapp.utils;

import android.net.Uri;

/**
 * The host's rules for what mini-apps may do.
 */
public class CopyRecords {

    /** A mini-app may send requests over http and https only. */
    public static boolean isUrlAllowed(String url) {
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }
}
