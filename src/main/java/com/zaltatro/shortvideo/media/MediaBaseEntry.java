package com.zaltatro.shortvideo.media;

import android.content.Context;

/**
 * The short-video media module's entry: a page that makes videos sets it up with the application
 * context before it uses the module.
 */
public final class MediaBaseEntry {

    private static Context appContext;

    private MediaBaseEntry() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }
}
