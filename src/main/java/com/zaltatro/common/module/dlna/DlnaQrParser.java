package com.zaltatro.common.module.dlna;

import android.net.Uri;
import android.text.TextUtils;

/** Reads a DLNA cast code: a dlna:// address naming the renderer, or (loosely) any address with a {@code dlna} query. */
public class DlnaQrParser {

    /** The renderer's address in {@code text}, or null when it is not a DLNA code. */
    public static String parse(String text, boolean loose) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        Uri uri = Uri.parse(text.trim());
        if ("dlna".equalsIgnoreCase(uri.getScheme())) {
            return uri.getSchemeSpecificPart();
        }
        if (loose && !uri.isOpaque()) {
            String renderer = uri.getQueryParameter("dlna");
            return TextUtils.isEmpty(renderer) ? null : renderer;
        }
        return null;
    }
}
