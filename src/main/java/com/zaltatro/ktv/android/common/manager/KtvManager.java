package com.zaltatro.ktv.android.common.manager;

import android.content.Context;

/** The karaoke part's state held for the main screen; stop ends a recording, release lets go. */
public class KtvManager {

    private static KtvManager instance;
    private static boolean recording;

    private Context context;

    private KtvManager(Context context) {
        this.context = context;
    }

    public static synchronized KtvManager getInstance(Context context) {
        if (instance == null) {
            instance = new KtvManager(context);
        }
        return instance;
    }

    public static void setRecording(boolean value) {
        recording = value;
    }

    public static void stop() {
        recording = false;
    }

    public void release() {
        context = null;
        instance = null;
    }
}
