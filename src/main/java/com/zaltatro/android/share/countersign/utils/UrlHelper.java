/*
 * Adds to the existing url with Uri.Builder, keeping any query it already has and appending one
 * encoded parameter per bundle key.
 */
package com.zaltatro.android.share.countersign.utils;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

/** Adds the bundle's values to a url as query parameters. */
public class UrlHelper {

    public static String appendParams(String url, Bundle params) {
        // An empty or null url, or an empty or null bundle, returns the url untouched.
        if (TextUtils.isEmpty(url) || params == null || params.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (String key : params.keySet()) {
            Object value = params.get(key);
            // A null value gives an empty parameter, e.g. key a becomes "a=".
            builder.appendQueryParameter(key, value == null ? "" : String.valueOf(value));
        }
        return builder.build().toString();
    }
}
