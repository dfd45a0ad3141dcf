/*
 * Keeps one lazily made manager per process that stores the application context after init and
 * counts video entry openings; release drops it, so the next getInstance builds a fresh one.
 */
package com.zaltatro.fanxing.shortvideo;

import android.content.Context;

/**
 * The live module's short video state: set up once, released with the main screen.
 */
public class ShortVideoManager {

    private static ShortVideoManager instance;

    private Context context;
    private int entryOpenCount;

    public static synchronized ShortVideoManager getInstance() {
        if (instance == null) {
            instance = new ShortVideoManager();
        }
        return instance;
    }

    public static synchronized void release() {
        instance = null;
    }

    public void init(Context context) {
        // Only the first non-null context is kept, and as its application context, so no activity
        // is held.
        if (this.context == null && context != null) {
            this.context = context.getApplicationContext();
        }
    }

    public boolean isInitialized() {
        return context != null;
    }

    public void onVideoEntryOpened() {
        entryOpenCount++;
    }
}
