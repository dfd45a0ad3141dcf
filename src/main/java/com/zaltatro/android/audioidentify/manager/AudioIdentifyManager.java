package com.zaltatro.android.audioidentify.manager;

/** Whether song recognition is listening; released when the main screen ends. */
public class AudioIdentifyManager {

    private static volatile boolean listening;

    public static void setListening(boolean value) {
        listening = value;
    }

    public static void release() {
        listening = false;
    }
}
