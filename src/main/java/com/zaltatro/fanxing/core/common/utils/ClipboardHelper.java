/*
 * Puts text on the clipboard under the label "text".
 */
package com.zaltatro.fanxing.core.common.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Puts plain text on the system clipboard.
 */
public class ClipboardHelper {

    public static void copyText(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            // Null text becomes an empty string; nothing is copied if the clipboard service is
            // missing.
            manager.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
        }
    }
}
