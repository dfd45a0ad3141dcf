package com.zaltatro.common.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

/** Hands a saved file to the system's media scanner, so that galleries and players see it. */
public class MediaScanner {

    private final Context context;

    public MediaScanner(Context context) {
        this.context = context;
    }

    public void scanFile(String path, String mimeType) {
        MediaScannerConnection.scanFile(context, new String[]{path}, mimeType == null ? null : new String[]{mimeType}, null);
    }
}
